// Stand-in for the Umeng social SDK's share content base type: what UMSocialService.setShareMedia
// takes. Nothing is ever shared through the stand-in, so the content is not kept.
package com.umeng.socialize.media;

public class BaseShareContent {

    public void setTitle(String title) {
    }

    public void setShareContent(String content) {
    }

    public void setTargetUrl(String url) {
    }

    public void setShareImage(UMImage image) {
    }
}
