/*
 * Maps the clicked share button to a Umeng platform, fills that platform's content in the manager,
 * then posts the share with a callback that reports success.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.widget.ShareWindowManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One listener for the four share buttons: the button's id picks the platform, whose content is
 * loaded into the service before the share is posted.
 */
public class ShareClickListener implements View.OnClickListener {
    final ShareWindowManager manager;

    public ShareClickListener(ShareWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View view) {
        // Stays null for any id not listed, which skips the post below.
        SHARE_MEDIA shareMedia = null;
        switch (view.getId()) {
            case R.id.share_to_weichat_circle:
                // Content is set in the same case as the platform, so it is in place before
                // postShare runs.
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                manager.setWXCShareContents();
                break;
            case R.id.share_to_weichat:
                shareMedia = SHARE_MEDIA.WEIXIN;
                manager.setWXShareContents();
                break;
            case R.id.share_to_sina:
                shareMedia = SHARE_MEDIA.SINA;
                manager.setSinaShareContents();
                break;
            case R.id.share_to_qq:
                shareMedia = SHARE_MEDIA.QQ;
                manager.setQQShareContents();
                break;
        }

        if (shareMedia != null) {
            // A new callback for each post gets this listener so it can reach the manager's
            // activity for its toast.
            manager.socialService.postShare(ShareWindowManager.getActivity(manager), shareMedia, new ShareSnsPostListener(this));
        }
    }
}
