package com.zallabex.stock;

public final class R {

    public static final class styleable {

        public static final int YieldView_profit_loss_type = 0;
        public static final int[] YieldView = new int[] {
                0x7f010005
        };
        public static final int[] ChartView = {
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };

        public static final int[] CommonItemView = {
                0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
                0x7f010014
        };
        public static final int CommonItemView_title = 0;
        public static final int CommonItemView_content = 1;
        public static final int CommonItemView_contentColor = 2;
        public static final int CommonItemView_icon = 3;
        public static final int CommonItemView_hideListGo = 4;
        public static final int[] CustomImageView = new int[]{
                0x7f010000, 0x7f010002,
                0x7f010003, 0x7f010004,
                0x7f010006, 0x7f010007
        };
        public static final int[] CustomViewPager = new int[]{
                0x7f010015
        };
        public static final int[] FixedAspectRatioFrameLayout = new int[]{
                0x7f010016, 0x7f010017, 0x7f010018
        };
        public static final int[] GenericDraweeView = new int[]{
                0x7f010019, 0x7f01001a,
                0x7f01001b, 0x7f01001c,
                0x7f01001d, 0x7f01001e,
                0x7f01001f, 0x7f010020,
                0x7f010021, 0x7f010022,
                0x7f010023, 0x7f010024,
                0x7f010025, 0x7f010026,
                0x7f010027, 0x7f010028,
                0x7f010029, 0x7f01002a,
                0x7f01002b, 0x7f01002c,
                0x7f01002d, 0x7f01002e,
                0x7f01002f, 0x7f010030
        };
        public static final int[] HoloCircularProgressBar = new int[]{
                android.R.attr.gravity, 0x7f010031,
                0x7f010032, 0x7f010033,
                0x7f010034, 0x7f010035,
                0x7f010036, 0x7f010037
        };
        public static final int[] HorizontalListView = new int[]{
                android.R.attr.fadingEdgeLength, android.R.attr.divider,
                android.R.attr.requiresFadingEdge, 0x7f010038
        };
        public static final int[] LoadingImageView = new int[]{
                0x7f010039, 0x7f01003a,
                0x7f01003b
        };
        public static final int[] LockPatternOverviewView = new int[]{
                0x7f01003c, 0x7f01003d, 0x7f01003e
        };
        public static final int[] LockPatternView = new int[]{
                0x7f01003f, 0x7f010040, 0x7f010041,
                0x7f010042, 0x7f010043,
                0x7f010044, 0x7f010045,
                0x7f010046, 0x7f010047,
                0x7f010048, 0x7f010049
        };
        public static final int[] NumberPicker = new int[]{
                0x7f01004a, 0x7f01004b,
                0x7f01004c, 0x7f01004d,
                0x7f01004e, 0x7f01004f,
                0x7f010050, 0x7f010051,
                0x7f010052, 0x7f010053
        };
        public static final int[] PriceRangeBar = new int[]{
                0x7f010054, 0x7f010055,
                0x7f010056, 0x7f010057, 0x7f010058
        };
        public static final int[] PtrClassicHeader = new int[]{
                0x7f010059
        };
        public static final int[] PtrFrameLayout = new int[]{
                0x7f01005a, 0x7f01005b,
                0x7f01005c, 0x7f01005d,
                0x7f01005e, 0x7f01005f,
                0x7f010060, 0x7f010061
        };
        public static final int[] PullToRefreshHeader = new int[]{
                0x7f010062, 0x7f010063
        };
        public static final int[] RankFrame = new int[]{
                0x7f010064, 0x7f010065,
                0x7f010066, 0x7f010067
        };
        public static final int[] RecyclerView = new int[]{
                android.R.attr.orientation, 0x7f010068,
                0x7f010069, 0x7f01006a,
                0x7f01006b
        };
        public static final int[] RelationStateButton = new int[]{
                0x7f01006c, 0x7f01006d,
                0x7f01006e
        };
        public static final int[] RoundProgressBar = new int[]{
                0x7f01006f, 0x7f010070,
                0x7f010071, 0x7f010072,
                0x7f010073, 0x7f010074,
                0x7f010075, 0x7f010076
        };
        public static final int[] StickyListHeadersListView = new int[]{
                android.R.attr.scrollbarStyle, android.R.attr.padding,
                android.R.attr.paddingLeft, android.R.attr.paddingTop,
                android.R.attr.paddingRight, android.R.attr.paddingBottom,
                android.R.attr.scrollbars, android.R.attr.fadingEdgeLength,
                android.R.attr.clipToPadding, android.R.attr.listSelector,
                android.R.attr.drawSelectorOnTop, android.R.attr.stackFromBottom,
                android.R.attr.scrollingCache, android.R.attr.transcriptMode,
                android.R.attr.cacheColorHint, android.R.attr.divider,
                android.R.attr.dividerHeight, android.R.attr.choiceMode,
                android.R.attr.fastScrollEnabled, android.R.attr.overScrollMode,
                android.R.attr.fastScrollAlwaysVisible, android.R.attr.requiresFadingEdge,
                0x7f010077, 0x7f010078,
                0x7f010079
        };
        public static final int[] slideswitch = new int[]{
                0x7f01007a, 0x7f01007b,
                0x7f01007c
        };

        public static final int ChartView_chartBackground = 0;
        public static final int ChartView_chartLineColor = 1;
        public static final int ChartView_chartFillBeginColor = 2;
        public static final int ChartView_chartFillEndColor = 3;
        public static final int ChartView_chartLineWidth = 4;
        public static final int ChartView_chartLabelFontSize = 5;
        public static final int ChartView_chartBottomBarHeight = 6;
        public static final int ChartView_backgroundType = 7;

        public static final int CustomImageView_borderRadius = 0;
        public static final int CustomImageView_interiorcircle_color = 1;
        public static final int CustomImageView_isdrawcircle = 2;
        public static final int CustomImageView_outsidecircle_color = 3;
        public static final int CustomImageView_src = 4;
        public static final int CustomImageView_type = 5;

        public static final int CustomViewPager_orientation = 0;

        public static final int FixedAspectRatioFrameLayout_aspect_ratio_width = 0;
        public static final int FixedAspectRatioFrameLayout_aspect_ratio_height = 1;
        public static final int FixedAspectRatioFrameLayout_fixed_width = 2;

        public static final int GenericDraweeView_fadeDuration = 0;
        public static final int GenericDraweeView_viewAspectRatio = 1;
        public static final int GenericDraweeView_placeholderImage = 2;
        public static final int GenericDraweeView_placeholderImageScaleType = 3;
        public static final int GenericDraweeView_retryImage = 4;
        public static final int GenericDraweeView_retryImageScaleType = 5;
        public static final int GenericDraweeView_failureImage = 6;
        public static final int GenericDraweeView_failureImageScaleType = 7;
        public static final int GenericDraweeView_progressBarImage = 8;
        public static final int GenericDraweeView_progressBarImageScaleType = 9;
        public static final int GenericDraweeView_progressBarAutoRotateInterval = 10;
        public static final int GenericDraweeView_actualImageScaleType = 11;
        public static final int GenericDraweeView_backgroundImage = 12;
        public static final int GenericDraweeView_overlayImage = 13;
        public static final int GenericDraweeView_pressedStateOverlayImage = 14;

        public static final int GenericDraweeView_roundAsCircle = 15;
        public static final int GenericDraweeView_roundedCornerRadius = 16;
        public static final int GenericDraweeView_roundTopLeft = 17;
        public static final int GenericDraweeView_roundTopRight = 18;
        public static final int GenericDraweeView_roundBottomRight = 19;
        public static final int GenericDraweeView_roundBottomLeft = 20;
        public static final int GenericDraweeView_roundWithOverlayColor = 21;
        public static final int GenericDraweeView_roundingBorderWidth = 22;
        public static final int GenericDraweeView_roundingBorderColor = 23;

        public static final int HoloCircularProgressBar_android_gravity = 0;
        public static final int HoloCircularProgressBar_stroke_width = 1;
        public static final int HoloCircularProgressBar_progress = 2;
        public static final int HoloCircularProgressBar_marker_progress = 3;
        public static final int HoloCircularProgressBar_progress_color = 4;
        public static final int HoloCircularProgressBar_progress_background_color = 5;
        public static final int HoloCircularProgressBar_thumb_visible = 6;
        public static final int HoloCircularProgressBar_marker_visible = 7;

        public static final int HorizontalListView_android_fadingEdgeLength = 0;
        public static final int HorizontalListView_android_divider = 1;
        public static final int HorizontalListView_android_requiresFadingEdge = 2;
        public static final int HorizontalListView_dividerWidth = 3;

        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;

        public static final int LockPatternOverviewView_borderColor = 0;
        public static final int LockPatternOverviewView_borderWidth = 1;
        public static final int LockPatternOverviewView_highlightColor = 2;

        public static final int LockPatternView_aspect = 0;
        public static final int LockPatternView_heartSize = 1;
        public static final int LockPatternView_triangleWidth = 2;
        public static final int LockPatternView_triangleHeight = 3;
        public static final int LockPatternView_triangleOffset = 4;
        public static final int LockPatternView_defaultDirection = 5;
        public static final int LockPatternView_dotFillColor = 6;
        public static final int LockPatternView_regularColor = 7;
        public static final int LockPatternView_errorColor = 8;
        public static final int LockPatternView_successColor = 9;
        public static final int LockPatternView_pathColor = 10;

        public static final int NumberPicker_normalTextColor = 0;
        public static final int NumberPicker_normalTextSize = 1;
        public static final int NumberPicker_selecredTextColor = 2;
        public static final int NumberPicker_selecredTextSize = 3;
        public static final int NumberPicker_unitHight = 4;
        public static final int NumberPicker_itemNumber = 5;
        public static final int NumberPicker_lineColor = 6;
        public static final int NumberPicker_maskHight = 7;
        public static final int NumberPicker_noEmpty = 8;
        public static final int NumberPicker_isEnable = 9;

        public static final int PriceRangeBar_backgroundColor = 0;
        public static final int PriceRangeBar_dotColor = 1;
        public static final int PriceRangeBar_rangeMin = 2;
        public static final int PriceRangeBar_rangeMax = 3;
        public static final int PriceRangeBar_rangeValue = 4;

        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;

        public static final int PtrFrameLayout_ptr_header = 0;
        public static final int PtrFrameLayout_ptr_content = 1;
        public static final int PtrFrameLayout_ptr_resistance = 2;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        public static final int PtrFrameLayout_ptr_duration_to_close = 4;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;

        public static final int PullToRefreshHeader_darkMode = 0;
        public static final int PullToRefreshHeader_showTime = 1;

        public static final int RankFrame_state_rank_high = 0;
        public static final int RankFrame_state_rank_mid_high = 1;
        public static final int RankFrame_state_rank_mid_low = 2;
        public static final int RankFrame_state_rank_low = 3;

        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_stackFromEnd = 4;

        public static final int RelationStateButton_state_mutual = 0;
        public static final int RelationStateButton_state_followed = 1;
        public static final int RelationStateButton_state_unfollow = 2;

        public static final int RoundProgressBar_roundColor = 0;
        public static final int RoundProgressBar_roundProgressColor = 1;
        public static final int RoundProgressBar_roundWidth = 2;
        public static final int RoundProgressBar_textColor = 3;
        public static final int RoundProgressBar_textSize = 4;
        public static final int RoundProgressBar_max = 5;
        public static final int RoundProgressBar_textIsDisplayable = 6;
        public static final int RoundProgressBar_style = 7;

        public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
        public static final int StickyListHeadersListView_android_padding = 1;
        public static final int StickyListHeadersListView_android_paddingLeft = 2;
        public static final int StickyListHeadersListView_android_paddingTop = 3;
        public static final int StickyListHeadersListView_android_paddingRight = 4;
        public static final int StickyListHeadersListView_android_paddingBottom = 5;
        public static final int StickyListHeadersListView_android_scrollbars = 6;
        public static final int StickyListHeadersListView_android_fadingEdgeLength = 7;
        public static final int StickyListHeadersListView_android_clipToPadding = 8;
        public static final int StickyListHeadersListView_android_listSelector = 9;
        public static final int StickyListHeadersListView_android_drawSelectorOnTop = 10;
        public static final int StickyListHeadersListView_android_stackFromBottom = 11;
        public static final int StickyListHeadersListView_android_scrollingCache = 12;
        public static final int StickyListHeadersListView_android_transcriptMode = 13;
        public static final int StickyListHeadersListView_android_cacheColorHint = 14;
        public static final int StickyListHeadersListView_android_divider = 15;
        public static final int StickyListHeadersListView_android_dividerHeight = 16;
        public static final int StickyListHeadersListView_android_choiceMode = 17;
        public static final int StickyListHeadersListView_android_fastScrollEnabled = 18;
        public static final int StickyListHeadersListView_android_overScrollMode = 19;
        public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 20;
        public static final int StickyListHeadersListView_android_requiresFadingEdge = 21;
        public static final int StickyListHeadersListView_stickyListHeadersListViewStyle = 22;
        public static final int StickyListHeadersListView_hasStickyHeaders = 23;
        public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 24;

        public static final int slideswitch_themeColor = 0;
        public static final int slideswitch_isOpen = 1;
        public static final int slideswitch_shape = 2;
    }

    public static final class style {
        public static final int App_BaseTheme = 0x7f070000;
        public static final int App_ActionBar = 0x7f070001;
        public static final int App_Blank = 0x7f070002;
        public static final int App_MainTheme = 0x7f070003;

        public static final int text_24_333333 = 0x7f070008;
        public static final int text_26_333333 = 0x7f070009;
        public static final int text_26_666666 = 0x7f07000a;
        public static final int text_28_333333 = 0x7f07000b;
        public static final int text_28_666666 = 0x7f07000c;
        public static final int text_30_333333 = 0x7f07000d;
        public static final int text_30_666666 = 0x7f07000e;
        public static final int text_32_333333 = 0x7f07000f;

        public static final int anim_swipe_right = 0x7f070006;
        public static final int main_menu_animstyle = 0x7f070007;
        public static final int Theme_UMDefault = 0x7f070004;
        public static final int Theme_UMDialog = 0x7f070005;
        public static final int transparentFrameWindowStyle = 0x7f070010;

        public static final int umeng_socialize_popup_dialog = 0x7f070019;
        public static final int umeng_socialize_popup_dialog_anim = 0x7f07001a;
        public static final int umeng_socialize_edit_padding = 0x7f070017;
        public static final int umeng_socialize_list_item = 0x7f070018;
        public static final int umeng_socialize_divider = 0x7f070016;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f070012;
        public static final int umeng_socialize_action_bar_item_im = 0x7f070011;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f070013;
        public static final int umeng_socialize_dialog_anim_fade = 0x7f070014;
        public static final int umeng_socialize_dialog_animations = 0x7f070015;
        public static final int umeng_socialize_shareboard_animation = 0x7f07001b;
    }

    public static final class string {
        public static final int UMAppUpdate = 0x7f06001f;

        public static final int UMBreak_Network = 0x7f060020;
        public static final int UMDialog_InstallAPK = 0x7f060021;
        public static final int UMGprsCondition = 0x7f060022;
        public static final int UMIgnore = 0x7f060023;
        public static final int UMNewVersion = 0x7f060024;
        public static final int UMNotNow = 0x7f060025;
        public static final int UMTargetSize = 0x7f060026;
        public static final int UMToast_IsUpdating = 0x7f060027;
        public static final int UMUpdateCheck = 0x7f060043;
        public static final int UMUpdateContent = 0x7f060028;
        public static final int UMUpdateNow = 0x7f060029;
        public static final int UMUpdateSize = 0x7f06002a;
        public static final int UMUpdateTitle = 0x7f06002b;
        public static final int about_zallabex = 0x7f060044;
        public static final int about_zallabex_bla = 0x7f060045;
        public static final int about_faq = 0x7f060046;
        public static final int about_service_phone = 0x7f060047;
        public static final int about_wechat = 0x7f060048;
        public static final int about_weibo = 0x7f060049;
        public static final int account_binding = 0x7f06004a;
        public static final int account_binding_confirm_dialog_content = 0x7f06004b;
        public static final int account_binding_mail = 0x7f06004c;
        public static final int account_binding_mail_modify_tip = 0x7f06004d;
        public static final int account_binding_mail_tip = 0x7f06004e;
        public static final int account_binding_mobile_tip = 0x7f06004f;
        public static final int account_binding_modify_phone = 0x7f060050;
        public static final int account_binding_not_bind = 0x7f060051;
        public static final int account_binding_not_unbind_tip = 0x7f060052;
        public static final int account_binding_phone = 0x7f060053;
        public static final int account_binding_qq = 0x7f060054;
        public static final int account_binding_tip = 0x7f060055;
        public static final int account_binding_unbind_fail = 0x7f060056;
        public static final int account_binding_wechat = 0x7f060057;
        public static final int account_binding_weibo = 0x7f060058;
        public static final int action_settings = 0x7f060059;

        public static final int add_broker_account = 0x7f06005a;
        public static final int add_follow = 0x7f06005b;
        public static final int all = 0x7f06005c;
        public static final int all_number_error = 0x7f06005d;
        public static final int already_followed = 0x7f06005e;
        public static final int app_name = 0x7f06005f;
        public static final int attention = 0x7f060060;
        public static final int attention_num = 0x7f060061;
        public static final int attentioned = 0x7f060062;
        public static final int auth_code_introduction = 0x7f060063;
        public static final int auth_code_phone_numbers = 0x7f060064;
        public static final int avatar_upload_success = 0x7f060065;
        public static final int back_to_login_hint = 0x7f060066;

        public static final int base_info = 0x7f060067;
        public static final int base_info_area = 0x7f060068;
        public static final int base_info_gender = 0x7f060069;
        public static final int base_info_name = 0x7f06006a;
        public static final int base_info_personal = 0x7f06006b;
        public static final int base_info_photo = 0x7f06006c;
        public static final int base_info_pick_photo = 0x7f06006d;
        public static final int base_info_take_photo = 0x7f06006e;
        public static final int base_info_who = 0x7f06006f;
        public static final int basket_adjust_log_title = 0x7f060070;
        public static final int basket_adjust_status = 0x7f060071;
        public static final int basket_list_no_result = 0x7f060072;
        public static final int basket_only = 0x7f060073;
        public static final int basket_stocks_progressbar_format = 0x7f060074;
        public static final int basket_stocks_title = 0x7f060075;
        public static final int basket_yield_all = 0x7f060076;
        public static final int basket_yield_day = 0x7f060077;
        public static final int basket_yield_month = 0x7f060078;
        public static final int beat_the = 0x7f060079;
        public static final int being_overtaken = 0x7f06007a;
        public static final int beyond_number = 0x7f06007b;
        public static final int bind_broker_account = 0x7f06007c;
        public static final int bind_mobile_done = 0x7f06007d;
        public static final int bind_mobile_hint = 0x7f06007e;
        public static final int bind_mobile_send = 0x7f06007f;
        public static final int broker_account = 0x7f060080;
        public static final int broker_account_pending_hint = 0x7f060081;
        public static final int broker_agree_bind = 0x7f060082;
        public static final int broker_china_placeholder = 0x7f060083;
        public static final int broker_citic = 0x7f060084;
        public static final int broker_hint_ib = 0x7f060085;
        public static final int broker_hint_unicorn = 0x7f060086;
        public static final int broker_password = 0x7f060087;
        public static final int broker_rebinding = 0x7f060088;
        public static final int broker_security_hint = 0x7f060089;
        public static final int broker_verification_outdated = 0x7f06008a;

        public static final int zallabex_bind_account = 0x7f06008b;
        public static final int zallabex_eula = 0x7f06008c;
        public static final int zallabex_name = 0x7f06008d;
        public static final int zallabex_term = 0x7f06008e;
        public static final int zallabex_user = 0x7f06008f;
        public static final int call_phone = 0x7f060090;
        public static final int cancel = 0x7f060091;
        public static final int cancel_by_system = 0x7f060092;
        public static final int cancel_followed = 0x7f060093;
        public static final int cancel_followed_success = 0x7f060094;
        public static final int cancel_order_action = 0x7f060095;
        public static final int cancel_order_buy = 0x7f060096;
        public static final int cancel_order_cancel = 0x7f060097;
        public static final int cancel_order_dialog_cancel = 0x7f060098;
        public static final int cancel_order_dialog_ok = 0x7f060099;
        public static final int cancel_order_dialog_operate_type = 0x7f06009a;
        public static final int cancel_order_dialog_order_count = 0x7f06009b;
        public static final int cancel_order_dialog_price = 0x7f06009c;
        public static final int cancel_order_dialog_stock_code = 0x7f06009d;
        public static final int cancel_order_dialog_stock_name = 0x7f06009e;
        public static final int cancel_order_dialog_title = 0x7f06009f;
        public static final int cancel_order_direction_status = 0x7f0600a0;
        public static final int cancel_order_empty = 0x7f0600a1;
        public static final int cancel_order_market_price = 0x7f0600a2;
        public static final int cancel_order_price_count = 0x7f0600a3;
        public static final int cancel_order_sell = 0x7f0600a4;
        public static final int cancel_order_stock_time = 0x7f0600a5;
        public static final int change_pwd_confirm = 0x7f0600a6;
        public static final int change_pwd_new = 0x7f0600a7;
        public static final int change_pwd_old = 0x7f0600a8;
        public static final int char_num_max = 0x7f0600a9;
        public static final int char_num_min = 0x7f0600aa;
        public static final int china_brokers = 0x7f0600ab;
        public static final int china_brokers_hint = 0x7f0600ac;
        public static final int close = 0x7f0600ad;
        public static final int code_not_null = 0x7f0600ae;
        public static final int com_facebook_loading = 0x7f0600af;
        public static final int combination = 0x7f0600b0;
        public static final int comment = 0x7f0600b1;
        public static final int comment_content = 0x7f0600b2;
        public static final int comments_confirm_title = 0x7f0600b3;
        public static final int comments_contacts = 0x7f0600b4;
        public static final int comments_count = 0x7f0600b5;
        public static final int comments_count_no_bracket = 0x7f0600b6;
        public static final int comments_deleting = 0x7f0600b7;
        public static final int comments_folding_all = 0x7f0600b8;
        public static final int comments_my_friends = 0x7f0600b9;
        public static final int comments_my_stocks = 0x7f0600ba;
        public static final int comments_unfolding = 0x7f0600bb;
        public static final int common_friends = 0x7f0600bc;

        public static final int common_android_wear_notification_needs_update_text = 0x7f060000;
        public static final int common_android_wear_update_text = 0x7f060001;
        public static final int common_android_wear_update_title = 0x7f060002;
        public static final int common_google_play_services_enable_button = 0x7f060003;
        public static final int common_google_play_services_enable_text = 0x7f060004;
        public static final int common_google_play_services_enable_title = 0x7f060005;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f060006;
        public static final int common_google_play_services_install_button = 0x7f060007;
        public static final int common_google_play_services_install_text_phone = 0x7f060008;
        public static final int common_google_play_services_install_text_tablet = 0x7f060009;
        public static final int common_google_play_services_install_title = 0x7f06000a;
        public static final int common_google_play_services_invalid_account_text = 0x7f06000b;
        public static final int common_google_play_services_invalid_account_title = 0x7f06000c;
        public static final int common_google_play_services_needs_enabling_title = 0x7f06000d;
        public static final int common_google_play_services_network_error_text = 0x7f06000e;
        public static final int common_google_play_services_network_error_title = 0x7f06000f;
    }
}
