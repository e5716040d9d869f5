package com.zallabex.stock;

public final class R {

    public static final class id {
        public static final int profitloss_sort_price_container = 0x7f0b02a9;

        public static final int profitloss_sort_total_count_container = 0x7f0b02ab;

        public static final int profitloss_sort_yield_container = 0x7f0b02a7;

        public static final int profitloss_today = 0x7f0b02cb;

        public static final int progress = 0x7f0b001d;

        public static final int progress_bar = 0x7f0b00c7;

        public static final int progress_bar_parent = 0x7f0b03c8;

        public static final int progress_container = 0x7f0b01df;

        public static final int progress_frame = 0x7f0b0376;

        public static final int promoter_frame = 0x7f0b0375;

        public static final int province = 0x7f0b0122;

        public static final int ptr = 0x7f0b0034;

        public static final int ptr_classic_header_rotate_view = 0x7f0b013c;

        public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0b013b;

        public static final int ptr_classic_header_rotate_view_header_text = 0x7f0b0139;

        public static final int ptr_classic_header_rotate_view_header_title = 0x7f0b013a;

        public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0b013d;

        public static final int qq = 0x7f0b002f;

        public static final int radio1 = 0x7f0b0385;

        public static final int radio2 = 0x7f0b0386;

        public static final int rank_change = 0x7f0b020f;

        public static final int rank_frame = 0x7f0b0162;

        public static final int ranking = 0x7f0b01f5;

        public static final int ranking_change = 0x7f0b01f6;

        public static final int rating_bar = 0x7f0b0331;

        public static final int real_time_change = 0x7f0b034c;

        public static final int real_time_change_container = 0x7f0b034b;

        public static final int real_time_change_percentage = 0x7f0b034d;

        public static final int real_time_price = 0x7f0b0268;

        public static final int rect = 0x7f0b0015;

        public static final int red_circle = 0x7f0b0020;

        public static final int red_up = 0x7f0b0054;

        public static final int register = 0x7f0b0199;

        public static final int register_btn = 0x7f0b01b2;

        public static final int related_basket_count = 0x7f0b023f;

        public static final int related_basket_count_container = 0x7f0b023e;

        public static final int related_baskets = 0x7f0b00cb;

        public static final int related_stock_count = 0x7f0b0242;

        public static final int related_stock_count_container = 0x7f0b0241;

        public static final int related_stocks = 0x7f0b00ca;

        public static final int relation_btn = 0x7f0b01e0;

        public static final int remind_fall_et = 0x7f0b0082;

        public static final int remind_fall_switch = 0x7f0b0084;

        public static final int remind_fall_tv = 0x7f0b0083;

        public static final int remind_new_prices = 0x7f0b007b;

        public static final int remind_price_change_ratio_et = 0x7f0b0086;

        public static final int remind_price_change_ratio_switch = 0x7f0b0088;

        public static final int remind_price_change_ratio_tv = 0x7f0b0087;

        public static final int remind_rise_et = 0x7f0b007e;

        public static final int remind_rise_switch = 0x7f0b0080;

        public static final int remind_rise_tv = 0x7f0b007f;

        public static final int remind_stock_name = 0x7f0b007a;

        public static final int remind_up_down_range = 0x7f0b007c;

        public static final int rg_interval_picker = 0x7f0b0379;

        public static final int right = 0x7f0b0383;

        public static final int right_accomplish = 0x7f0b0384;

        public static final int right_container = 0x7f0b0392;

        public static final int right_fl = 0x7f0b0387;

        public static final int right_follow_btn = 0x7f0b0394;

        public static final int right_follow_btn_container = 0x7f0b0393;

        public static final int right_progressBar = 0x7f0b0388;

        public static final int right_seek = 0x7f0b0389;

        public static final int right_tv = 0x7f0b038a;

        public static final int rise_fall_range_percent = 0x7f0b02b4;

        public static final int rise_stocks = 0x7f0b0324;

        public static final int rong = 0x7f0b038b;

        public static final int root_view = 0x7f0b018f;

        public static final int round = 0x7f0b0005;

        public static final int rt_log_listview = 0x7f0b00b2;

        public static final int score = 0x7f0b032f;

        public static final int scrollView = 0x7f0b0190;

        public static final int scroll_view = 0x7f0b01bb;

        public static final int scrollview = 0x7f0b0195;

        public static final int search = 0x7f0b018c;

        public static final int search_text = 0x7f0b03af;

        public static final int section = 0x7f0b03ad;

        public static final int section_container = 0x7f0b029c;

        public static final int select_all = 0x7f0b005b;

        public static final int select_stock_name = 0x7f0b024f;

        public static final int select_stock_price = 0x7f0b0250;

        public static final int select_stock_up = 0x7f0b0251;

        public static final int select_title = 0x7f0b024e;

        public static final int sell = 0x7f0b0320;

        public static final int sell_amount = 0x7f0b01c8;

        public static final int sell_buy_listview = 0x7f0b00b1;

        public static final int sell_buy_listview_container = 0x7f0b00b0;

        public static final int sell_price = 0x7f0b01c7;

        public static final int setting_account_binding = 0x7f0b0307;

        public static final int setting_change_password = 0x7f0b0309;

        public static final int setting_pattern_password = 0x7f0b0308;

        public static final int share_board_button_panel = 0x7f0b030e;

        public static final int share_board_cancel = 0x7f0b031d;

        public static final int share_board_cover = 0x7f0b030d;

        public static final int share_to_qq = 0x7f0b0318;

        public static final int share_to_sina = 0x7f0b0315;

        public static final int share_to_weichat = 0x7f0b0312;

        public static final int share_to_weichat_circle = 0x7f0b030f;

        public static final int sidrbar = 0x7f0b0052;

        public static final int slideBar = 0x7f0b03b1;

        public static final int sm_news_picture = 0x7f0b02f1;

        public static final int sm_news_picture_container = 0x7f0b02f0;

        public static final int sort_price_container = 0x7f0b0068;

        public static final int source = 0x7f0b00d7;

        public static final int status_msg = 0x7f0b0377;

        public static final int stock_change_percent = 0x7f0b0267;

        public static final int stock_chart_candle_title_container = 0x7f0b00a0;

        public static final int stock_chart_chartview = 0x7f0b00a6;

        public static final int stock_chart_close_button = 0x7f0b009b;

        public static final int stock_chart_ma_container = 0x7f0b00a7;

        public static final int stock_chart_ma_ma10 = 0x7f0b00a9;

        public static final int stock_chart_ma_ma20 = 0x7f0b00aa;

        public static final int stock_chart_ma_ma30 = 0x7f0b00ab;

        public static final int stock_chart_ma_ma5 = 0x7f0b00a8;

        public static final int stock_chart_minutes_title_container = 0x7f0b009c;

        public static final int stock_chart_price = 0x7f0b0098;

        public static final int stock_chart_progressbar = 0x7f0b00b3;

        public static final int stock_chart_stock_candle_title_high = 0x7f0b00a2;

        public static final int stock_chart_stock_candle_title_low = 0x7f0b00a4;

        public static final int stock_chart_stock_candle_title_open = 0x7f0b00a3;

        public static final int stock_chart_stock_candle_title_time = 0x7f0b00a1;

        public static final int stock_chart_stock_minutes_title_close = 0x7f0b00a5;

        public static final int stock_chart_stock_minutes_title_price = 0x7f0b009d;

        public static final int stock_chart_stock_minutes_title_timestamp = 0x7f0b009f;

        public static final int stock_chart_stock_minutes_title_volume = 0x7f0b009e;

        public static final int stock_chart_stock_title = 0x7f0b0097;

        public static final int stock_chart_stock_title_container = 0x7f0b0096;

        public static final int stock_chart_time = 0x7f0b009a;

        public static final int stock_chart_type_daily_candle = 0x7f0b02dd;

        public static final int stock_chart_type_five_days_minutes = 0x7f0b02dc;

        public static final int stock_chart_type_minutes = 0x7f0b02db;

        public static final int stock_chart_type_monthly_candle = 0x7f0b02df;

        public static final int stock_chart_type_picker = 0x7f0b02da;

        public static final int stock_chart_type_weekly_candle = 0x7f0b02de;

        public static final int stock_chart_volume = 0x7f0b0099;

        public static final int stock_code = 0x7f0b0257;

        public static final int stock_container = 0x7f0b02e6;

        public static final int stock_cost_container = 0x7f0b014c;

        public static final int stock_detail_content_part = 0x7f0b00bb;

        public static final int stock_detail_followed = 0x7f0b01de;

        public static final int stock_detail_fund_flow = 0x7f0b00ba;

        public static final int stock_detail_holded = 0x7f0b01dd;

        public static final int stock_detail_scroll_view = 0x7f0b00b4;

        public static final int stock_details_chart = 0x7f0b034a;

        public static final int stock_index_change_amount = 0x7f0b0215;

        public static final int stock_index_change_percent = 0x7f0b0216;

        public static final int stock_index_name = 0x7f0b0213;

        public static final int stock_index_value = 0x7f0b0214;

        public static final int stock_indicate_item = 0x7f0b0062;

        public static final int stock_list = 0x7f0b02ea;

        public static final int stock_message = 0x7f0b0252;

        public static final int stock_more = 0x7f0b0240;

        public static final int stock_name = 0x7f0b0254;

        public static final int stock_price = 0x7f0b0266;

        public static final int stock_reminder = 0x7f0b031c;

        public static final int stock_symbol = 0x7f0b02ed;

        public static final int stock_type = 0x7f0b0255;

        public static final int stocks_details_text = 0x7f0b0370;

        public static final int stocks_details_text_number = 0x7f0b0371;

        public static final int stub_basket_detail_stocks_container = 0x7f0b01f1;

        public static final int stub_friends_follow_stock = 0x7f0b00b9;

        public static final int stub_friends_hold_stock = 0x7f0b00b8;

        public static final int stub_group_detail_header_2 = 0x7f0b01ef;

        public static final int stub_group_detail_header_ds_2 = 0x7f0b01f0;

        public static final int stub_group_detail_info = 0x7f0b01ea;

        public static final int stub_group_detail_info_ds = 0x7f0b01eb;

        public static final int stub_index_detail_info = 0x7f0b0358;

        public static final int stub_index_detail_info_us = 0x7f0b0359;

        public static final int stub_stock_detail_info_hk = 0x7f0b0356;

        public static final int stub_stock_detail_info_hs = 0x7f0b0355;

        public static final int stub_stock_detail_info_us = 0x7f0b0357;

        public static final int stub_stock_positions = 0x7f0b00b5;

        public static final int sub_title = 0x7f0b02e9;

        public static final int sum_profit_num = 0x7f0b01fe;

        public static final int sum_profit_text = 0x7f0b01fd;

        public static final int switch_btn = 0x7f0b0024;

        public static final int tab_checked_indicator = 0x7f0b0328;

        public static final int tab_discover = 0x7f0b0273;

        public static final int tab_me = 0x7f0b0276;

        public static final int tab_optional_profitloss = 0x7f0b0274;

        public static final int tab_overview = 0x7f0b0275;

        public static final int tab_title_container = 0x7f0b01cb;

        public static final int tabbar = 0x7f0b0271;

        public static final int tabs = 0x7f0b0323;

        public static final int tag = 0x7f0b0244;

        public static final int tags_container = 0x7f0b00e5;

        public static final int textView1 = 0x7f0b0280;

        public static final int textView2 = 0x7f0b0281;

        public static final int textView3 = 0x7f0b0282;

        public static final int text_empty = 0x7f0b0078;

        public static final int text_intro = 0x7f0b03ef;

        public static final int text_ishold = 0x7f0b01db;

        public static final int text_profit_num = 0x7f0b01fa;

        public static final int text_profit_text = 0x7f0b01f9;

        public static final int text_rise_num = 0x7f0b01f8;

        public static final int text_rise_text = 0x7f0b01f7;

        public static final int text_title = 0x7f0b00e6;

        public static final int time = 0x7f0b00d8;

        public static final int time_container = 0x7f0b0243;

        public static final int time_radio_view = 0x7f0b0183;

        public static final int tip = 0x7f0b0175;

        public static final int title = 0x7f0b0112;

        public static final int title2 = 0x7f0b02c8;

        public static final int title_bar = 0x7f0b005f;

        public static final int title_name = 0x7f0b0061;

        public static final int title_parent = 0x7f0b024d;

        public static final int title_switcher = 0x7f0b038e;

        public static final int titles = 0x7f0b0365;

        public static final int toast_time = 0x7f0b03eb;

        public static final int today_open = 0x7f0b034e;

        public static final int today_profit_num = 0x7f0b01fc;

        public static final int today_profit_text = 0x7f0b01fb;

        public static final int tong = 0x7f0b038d;

        public static final int topline_scrollview = 0x7f0b00c5;

        public static final int total_cost_num = 0x7f0b0202;

        public static final int total_cost_text = 0x7f0b0201;

        public static final int total_count = 0x7f0b02b5;

        public static final int total_market_value_label = 0x7f0b0224;

        public static final int total_profit = 0x7f0b0210;

        public static final int total_profit_unit = 0x7f0b0211;

        public static final int total_rank = 0x7f0b020e;

        public static final int total_return = 0x7f0b02e8;

        public static final int toward_left = 0x7f0b0290;

        public static final int toward_right = 0x7f0b028f;

        public static final int traded_count = 0x7f0b0354;

        public static final int traded_count_container = 0x7f0b0353;

        public static final int traded_count_num = 0x7f0b0206;

        public static final int traded_count_text = 0x7f0b0205;

        public static final int traded_value_label = 0x7f0b021e;

        public static final int trading_layout_container = 0x7f0b01bf;

        public static final int trading_type_picker = 0x7f0b0396;

        public static final int turnover_rate = 0x7f0b0230;

        public static final int turnover_rate_average = 0x7f0b0231;

        public static final int turnover_rate_container = 0x7f0b0350;

        public static final int turnover_rate_you = 0x7f0b0232;

        public static final int tv_00 = 0x7f0b021b;

        public static final int tv_01 = 0x7f0b021d;

        public static final int tv_02 = 0x7f0b021f;

        public static final int tv_10 = 0x7f0b0221;

        public static final int tv_11 = 0x7f0b0223;

        public static final int tv_12 = 0x7f0b0225;

        public static final int tv_20 = 0x7f0b033f;

        public static final int tv_21 = 0x7f0b0341;

        public static final int tv_22 = 0x7f0b0343;

        public static final int tv_account = 0x7f0b003d;

        public static final int tv_action = 0x7f0b0361;

        public static final int tv_advance = 0x7f0b0189;

        public static final int tv_amount = 0x7f0b0364;

        public static final int tv_average_cost = 0x7f0b0347;

        public static final int tv_basket_name = 0x7f0b0166;

        public static final int tv_beat = 0x7f0b0185;

        public static final int tv_board_amount = 0x7f0b0278;

        public static final int tv_board_name = 0x7f0b0277;

        public static final int tv_board_percent = 0x7f0b0279;

        public static final int tv_broker_account = 0x7f0b0344;

        public static final int tv_broker_hint = 0x7f0b00d5;

        public static final int tv_broker_name = 0x7f0b003c;

        public static final int tv_code = 0x7f0b008a;

        public static final int tv_cost = 0x7f0b035f;

        public static final int tv_count = 0x7f0b0057;

        public static final int tv_eula = 0x7f0b0079;

        public static final int tv_gender = 0x7f0b004b;

        public static final int tv_hint = 0x7f0b003f;

        public static final int tv_info = 0x7f0b010f;

        public static final int tv_keyword = 0x7f0b008e;

        public static final int tv_left_title = 0x7f0b017e;

        public static final int tv_left_value = 0x7f0b017f;

        public static final int tv_location = 0x7f0b004d;

        public static final int tv_login = 0x7f0b0095;

        public static final int tv_market = 0x7f0b00fb;

        public static final int tv_market_tags = 0x7f0b0169;

        public static final int tv_market_value = 0x7f0b035e;

        public static final int tv_mobile = 0x7f0b0089;

        public static final int tv_more = 0x7f0b0306;

        public static final int tv_most_gain = 0x7f0b0227;

        public static final int tv_most_loss = 0x7f0b022a;

        public static final int tv_name = 0x7f0b02ff;

        public static final int tv_no_result = 0x7f0b0031;

        public static final int tv_others = 0x7f0b006f;

        public static final int tv_overtaken = 0x7f0b018a;

        public static final int tv_owner = 0x7f0b0167;

        public static final int tv_percent = 0x7f0b0163;

        public static final int tv_percent_symbol = 0x7f0b0164;

        public static final int tv_position = 0x7f0b036a;

        public static final int tv_position_available = 0x7f0b036b;

        public static final int tv_position_percent = 0x7f0b02ae;

        public static final int tv_price = 0x7f0b0363;

        public static final int tv_profit_loss = 0x7f0b036e;

        public static final int tv_profit_loss_percent = 0x7f0b036f;

        public static final int tv_progress = 0x7f0b01d6;

        public static final int tv_quantity = 0x7f0b0362;

        public static final int tv_refresh_time = 0x7f0b02d9;

        public static final int tv_right_title = 0x7f0b0180;

        public static final int tv_right_value = 0x7f0b0181;

        public static final int tv_running_time = 0x7f0b016a;

        public static final int tv_score = 0x7f0b0330;

        public static final int tv_search_text = 0x7f0b001c;

        public static final int tv_select_stock = 0x7f0b01c0;

        public static final int tv_shares = 0x7f0b035d;

        public static final int tv_state = 0x7f0b036c;

        public static final int tv_sym = 0x7f0b0303;

        public static final int tv_symbol = 0x7f0b0369;

        public static final int tv_tag = 0x7f0b00fc;

        public static final int tv_time = 0x7f0b0360;

        public static final int tv_title = 0x7f0b0234;

        public static final int tv_today_profit = 0x7f0b0345;

        public static final int tv_today_profit_percent = 0x7f0b035b;

        public static final int tv_total_position = 0x7f0b0348;

        public static final int tv_total_profit = 0x7f0b0346;

        public static final int tv_total_profit_percent = 0x7f0b035c;

        public static final int tv_total_yield = 0x7f0b0165;

        public static final int tv_trading_type = 0x7f0b01c1;

        public static final int tv_update = 0x7f0b0168;

        public static final int tv_value = 0x7f0b0235;

        public static final int tv_version = 0x7f0b0025;

        public static final int tv_win_people_count = 0x7f0b0188;

        public static final int tv_win_people_percent = 0x7f0b0186;

        public static final int tv_yield = 0x7f0b0300;

        public static final int txt_qq = 0x7f0b031a;

        public static final int txt_sina = 0x7f0b0317;

        public static final int txt_wechat = 0x7f0b0314;

        public static final int txt_wechat_circle = 0x7f0b0311;

        public static final int umeng_common_icon_view = 0x7f0b03a5;

        public static final int umeng_common_notification = 0x7f0b03a9;

        public static final int umeng_common_notification_controller = 0x7f0b03a6;

        public static final int umeng_common_progress_bar = 0x7f0b03ac;

        public static final int umeng_common_progress_text = 0x7f0b03ab;

        public static final int umeng_common_rich_notification_cancel = 0x7f0b03a8;

        public static final int umeng_common_rich_notification_continue = 0x7f0b03a7;

        public static final int umeng_common_title = 0x7f0b03aa;

        public static final int umeng_socialize_alert_body = 0x7f0b03b4;

        public static final int umeng_socialize_alert_button = 0x7f0b03b6;

        public static final int umeng_socialize_alert_footer = 0x7f0b03b5;

        public static final int umeng_socialize_avatar_imv = 0x7f0b039c;

        public static final int umeng_socialize_bind_cancel = 0x7f0b03bd;

        public static final int umeng_socialize_bind_douban = 0x7f0b03bb;

        public static final int umeng_socialize_bind_no_tip = 0x7f0b03bc;

        public static final int umeng_socialize_bind_qzone = 0x7f0b03b7;

        public static final int umeng_socialize_bind_renren = 0x7f0b03ba;

        public static final int umeng_socialize_bind_sina = 0x7f0b03b9;

        public static final int umeng_socialize_bind_tel = 0x7f0b03b8;

        public static final int umeng_socialize_first_area = 0x7f0b03c0;

        public static final int umeng_socialize_first_area_title = 0x7f0b03bf;

        public static final int umeng_socialize_follow = 0x7f0b03c5;

        public static final int umeng_socialize_follow_check = 0x7f0b03c6;

        public static final int umeng_socialize_follow_layout = 0x7f0b03cc;

        public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0b03c3;

        public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0b039e;

        public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0b03a0;

        public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0b039f;

        public static final int umeng_socialize_line_serach = 0x7f0b03ae;

        public static final int umeng_socialize_list_fds = 0x7f0b0399;

        public static final int umeng_socialize_list_fds_root = 0x7f0b039b;

        public static final int umeng_socialize_list_progress = 0x7f0b039a;

        public static final int umeng_socialize_list_recently_fds_root = 0x7f0b0398;

        public static final int umeng_socialize_location_ic = 0x7f0b03ce;

        public static final int umeng_socialize_location_progressbar = 0x7f0b03cf;

        public static final int umeng_socialize_platforms_lv = 0x7f0b03a3;

        public static final int umeng_socialize_platforms_lv_second = 0x7f0b03a4;

        public static final int umeng_socialize_post_fetch_image = 0x7f0b03d6;

        public static final int umeng_socialize_progress = 0x7f0b03b2;

        public static final int umeng_socialize_second_area = 0x7f0b03c2;

        public static final int umeng_socialize_second_area_title = 0x7f0b03c1;

        public static final int umeng_socialize_share_at = 0x7f0b03d0;

        public static final int umeng_socialize_share_bottom_area = 0x7f0b03cb;

        public static final int umeng_socialize_share_edittext = 0x7f0b03d4;

        public static final int umeng_socialize_share_info = 0x7f0b03a2;

        public static final int umeng_socialize_share_location = 0x7f0b03cd;

        public static final int umeng_socialize_share_previewImg = 0x7f0b03d1;

        public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0b03d3;

        public static final int umeng_socialize_share_previewImg_remove = 0x7f0b03d2;

        public static final int umeng_socialize_share_root = 0x7f0b03c9;

        public static final int umeng_socialize_share_titlebar = 0x7f0b03ca;

        public static final int umeng_socialize_share_word_num = 0x7f0b03d5;

        public static final int umeng_socialize_shareboard_image = 0x7f0b03d7;

        public static final int umeng_socialize_shareboard_pltform_name = 0x7f0b03d8;

        public static final int umeng_socialize_spinner_img = 0x7f0b03d9;

        public static final int umeng_socialize_spinner_txt = 0x7f0b03da;

        public static final int umeng_socialize_switcher = 0x7f0b0397;

        public static final int umeng_socialize_text_view = 0x7f0b039d;

        public static final int umeng_socialize_tipinfo = 0x7f0b03b3;

        public static final int umeng_socialize_title = 0x7f0b03a1;

        public static final int umeng_socialize_title_bar_leftBt = 0x7f0b03db;

        public static final int umeng_socialize_title_bar_middleTv = 0x7f0b03dc;

        public static final int umeng_socialize_title_bar_middle_tab = 0x7f0b03dd;

        public static final int umeng_socialize_title_bar_rightBt = 0x7f0b03e0;

        public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0b03e1;

        public static final int umeng_socialize_title_middle_left = 0x7f0b03de;

        public static final int umeng_socialize_title_middle_right = 0x7f0b03df;

        public static final int umeng_socialize_titlebar = 0x7f0b03c4;

        public static final int umeng_update_content = 0x7f0b03e6;

        public static final int umeng_update_frame = 0x7f0b03e2;

        public static final int umeng_update_id_cancel = 0x7f0b03e9;

        public static final int umeng_update_id_check = 0x7f0b03e7;

        public static final int umeng_update_id_close = 0x7f0b03e5;

        public static final int umeng_update_id_ignore = 0x7f0b03ea;

        public static final int umeng_update_id_ok = 0x7f0b03e8;

        public static final int umeng_update_title = 0x7f0b03e4;

        public static final int umeng_update_wifi_indicator = 0x7f0b03e3;

        public static final int umeng_xp_ScrollView = 0x7f0b03be;

        public static final int unlock_bottom_action_bar_container = 0x7f0b00ce;

        public static final int unlock_login_another_account = 0x7f0b00d0;

        public static final int unlock_manage_lock_pattern = 0x7f0b00cf;

        public static final int unlock_message = 0x7f0b00d2;

        public static final int unlock_pattern_view = 0x7f0b00d3;

        public static final int unlock_profile_image = 0x7f0b00d1;

        public static final int up_price_label = 0x7f0b021a;

        public static final int up_spacing = 0x7f0b0111;

        public static final int update_tooltip = 0x7f0b01bc;

        public static final int uprange_to_now = 0x7f0b0258;

        public static final int user_info = 0x7f0b01e1;

        public static final int user_relation_indicator = 0x7f0b019f;

        public static final int values = 0x7f0b0367;

        public static final int vertical = 0x7f0b0007;

        public static final int verticalviewpager = 0x7f0b0298;

        public static final int view = 0x7f0b01dc;

        public static final int view_brief_info = 0x7f0b032e;

        public static final int view_fall_stocks = 0x7f0b032b;

        public static final int view_news = 0x7f0b032c;

        public static final int view_notice = 0x7f0b032d;

        public static final int view_relate_stock = 0x7f0b00b7;

        public static final int view_rise_stocks = 0x7f0b032a;

        public static final int view_score = 0x7f0b00b6;

        public static final int webView = 0x7f0b03c7;

        public static final int webview = 0x7f0b00d4;

        public static final int webview_container = 0x7f0b00c6;

        public static final int wechat = 0x7f0b002e;

        public static final int weibo = 0x7f0b002d;

        public static final int whitebg = 0x7f0b0003;

        public static final int who = 0x7f0b03ed;

        public static final int win_rate = 0x7f0b022d;

        public static final int win_rate_average = 0x7f0b022e;

        public static final int win_rate_num = 0x7f0b0200;
    }
}
