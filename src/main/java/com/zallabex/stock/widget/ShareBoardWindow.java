package com.zallabex.stock.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zallabex.stock.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import unnamed.ShareBoardBlurListener;
import unnamed.ShareBoardMediaClickListener;

/**
 * Full-screen popup with a panel at the bottom: the four share buttons (WeChat moments, WeChat,
 * Sina, QQ) and a cancel button over a dimmed cover. Set the public share fields before a share
 * button is tapped. The second constructor puts a given view in the panel instead of the share
 * buttons; taps on its buy, sell and reminder buttons go to the OnClickCallback.
 */
public class ShareBoardWindow extends PopupWindow {
    private Activity activity;
    public boolean needSnapshot = false;

    public String shareContent;
    public UMImage shareImage;
    public String shareTitle;
    public String shareURL;

    @InjectView(R.id.share_board_button_panel)
    public View share_board_button_panel;

    public final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

    private OnClickCallback onClickCallback;
    private final ShareBoardBlurListener blurListener = new ShareBoardBlurListener(this);

    public interface OnClickCallback {
        void onClickCallback(View view);
    }

    // Entry point for the share listener classes
    public static Activity getActivity(ShareBoardWindow window) {
        return window.activity;
    }

    public ShareBoardWindow(Activity activity) {
        this(null, activity);
    }

    /**
     * With a null view the panel shows the share buttons.
     */
    public ShareBoardWindow(View contentView, Activity activity) {
        super(activity);
        this.activity = activity;
        View rootView = LayoutInflater.from(activity).inflate(R.layout.share_board_window, null);
        ViewGroup panel = (ViewGroup) rootView.findViewById(R.id.share_board_button_panel);
        if (contentView == null) {
            // Buttons are shown in this order: WeChat moments, WeChat, Sina, QQ.
            socialService.getConfig().removePlatform(SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE);
            socialService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ);
            View.OnClickListener mediaClickListener = new ShareBoardMediaClickListener(this);
            rootView.findViewById(R.id.share_to_weichat_circle).setOnClickListener(mediaClickListener);
            rootView.findViewById(R.id.share_to_weichat).setOnClickListener(mediaClickListener);
            rootView.findViewById(R.id.share_to_sina).setOnClickListener(mediaClickListener);
            rootView.findViewById(R.id.share_to_qq).setOnClickListener(mediaClickListener);
        } else {
            panel.removeView((View) rootView.findViewById(R.id.share_to_weichat).getParent());
            panel.removeView(rootView.findViewById(R.id.stock_reminder));
            panel.addView(contentView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A non-null background lets the popup take outside touches and the back key.
        setBackgroundDrawable(new ColorDrawable(0));
        ButterKnife.inject(this, rootView);
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    /**
     * The stock detail board also offers the price reminder.
     */
    public void setupViewForStaockDetail() {
        getContentView().findViewById(R.id.stock_reminder).setVisibility(View.VISIBLE);
    }

    public void show() {
        share_board_button_panel.getViewTreeObserver().addOnGlobalLayoutListener(blurListener);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * A tap on the cover or on cancel closes the board; a tap on the panel's background does
     * nothing. Any other button closes the board and goes to the callback.
     */
    @Optional
    @OnClick({R.id.share_board_cover, R.id.share_board_button_panel, R.id.share_board_cancel, R.id.buy, R.id.sell, R.id.stock_reminder})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.share_board_button_panel:
                break;
            case R.id.share_board_cover:
            case R.id.share_board_cancel:
                dismiss();
                break;
            default:
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickCallback(view);
                }
                break;
        }
    }

    /**
     * Paints the panel with a blurred, lightened copy of the screen behind it, once: the listener
     * that calls this is removed first, so the new background's layout pass does not call it again.
     */
    public void blur(View view) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(blurListener);
        View decorView = activity.getWindow().getDecorView();
        if (view.getWidth() == 0 || view.getHeight() == 0 || decorView.getWidth() == 0) {
            return;
        }
        // Drawn at an eighth of the size and stretched back with filtering, which blurs it.
        float scale = 1 / 8f;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (view.getWidth() * scale)),
                Math.max(1, (int) (view.getHeight() * scale)), Bitmap.Config.ARGB_8888);
        int[] viewLocation = new int[2];
        int[] decorLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        decorView.getLocationOnScreen(decorLocation);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        canvas.translate(decorLocation[0] - viewLocation[0], decorLocation[1] - viewLocation[1]);
        decorView.draw(canvas);
        BitmapDrawable blurred = new BitmapDrawable(activity.getResources(), bitmap);
        blurred.setFilterBitmap(true);
        view.setBackgroundDrawable(new LayerDrawable(new Drawable[]{blurred, new ColorDrawable(0xCCFFFFFF)}));
    }

    /**
     * Each set*Contents method replaces the service's share media with the current field values.
     */
    public void setSinaShareContents() {
        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.setTitle(shareTitle);
        // For Sina the URL is written into the text as well as set as the target.
        sinaShareContent.setShareContent(shareContent + shareURL);
        sinaShareContent.setTargetUrl(shareURL);
        sinaShareContent.setShareImage(shareImage);
        socialService.setShareMedia(sinaShareContent);
    }

    public void setWXShareContents() {
        WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
        weiXinShareContent.setShareContent(shareContent);
        weiXinShareContent.setTitle(shareTitle);
        weiXinShareContent.setTargetUrl(shareURL);
        weiXinShareContent.setShareImage(shareImage);
        socialService.setShareMedia(weiXinShareContent);
    }

    /**
     * Moments show only the title, so the content is used as the title.
     */
    public void setWXCShareContents() {
        CircleShareContent circleShareContent = new CircleShareContent();
        circleShareContent.setShareContent(shareContent);
        circleShareContent.setTitle(shareContent);
        circleShareContent.setShareImage(shareImage);
        circleShareContent.setTargetUrl(shareURL);
        socialService.setShareMedia(circleShareContent);
    }

    public void setQQShareContents() {
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(shareContent);
        qqShareContent.setTitle(shareTitle);
        qqShareContent.setShareImage(shareImage);
        qqShareContent.setTargetUrl(shareURL);
        socialService.setShareMedia(qqShareContent);
    }
}
