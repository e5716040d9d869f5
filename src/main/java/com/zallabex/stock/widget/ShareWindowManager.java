/*
 * Wires four share buttons in a given view to one click listener and builds per-platform share
 * content for the Umeng social service. The constructor keeps the Activity, removes two platforms
 * from socialService and orders the remaining four, then attaches the listener. Each set method
 * copies the public shareTitle, shareContent, shareURL and shareImage into a platform-specific
 * content object and hands it to socialService. Those fields are read at call time, so they must
 * be assigned before the matching set method runs.
 */
package com.zallabex.stock.widget;

import android.app.Activity;
import android.view.View;

import com.zallabex.stock.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import unnamed.ShareClickListener;

public class ShareWindowManager {
    private Activity activity;
    public boolean needSnapshot = false;

    public String shareContent;
    public UMImage shareImage;
    public String shareTitle;
    public String shareURL;

    // Entry point for the share click listener
    public static Activity getActivity(ShareWindowManager manager) {
        return manager.activity;
    }

    /**
     * The view must contain all four share ids, because each lookup result is dereferenced without
     * a null check.
     */
    public ShareWindowManager(View view,Activity activity){
        this.activity = activity;
        View.OnClickListener shareClickLister = new ShareClickListener(this);

        // socialService is already non-null here. Java runs field initializers before the
        // constructor body, whatever their textual position.
        socialService.getConfig().removePlatform(SHARE_MEDIA.TENCENT,SHARE_MEDIA.QZONE);
        socialService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.SINA,SHARE_MEDIA.QQ);

        View share_to_wxc = view.findViewById(R.id.share_to_weichat_circle);
        View share_to_wx = view.findViewById(R.id.share_to_weichat);
        View share_to_sina = view.findViewById(R.id.share_to_sina);
        View share_to_qq = view.findViewById(R.id.share_to_qq);

        // All four buttons share one listener instance built from this manager.
        share_to_wx.setOnClickListener(shareClickLister);
        share_to_wxc.setOnClickListener(shareClickLister);
        share_to_sina.setOnClickListener(shareClickLister);
        share_to_qq.setOnClickListener(shareClickLister);
    }


    /**
     * The service is obtained under a fixed descriptor string, and the same instance receives
     * every content object built below.
     */
    public final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

    public void setSinaShareContents() {
        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.setTitle(shareTitle);
        // The URL is appended directly to the text with no separator, and it is also set as the
        // target URL.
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
