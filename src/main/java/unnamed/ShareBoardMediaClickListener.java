/*
 * Handles the four share-target buttons: it closes the board, maps the clicked view id to a
 * SHARE_MEDIA value and fills in that target's content. It then posts the share through the
 * window's social service with a callback that reports success.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.widget.ShareBoardWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareBoardMediaClickListener implements View.OnClickListener {
    final ShareBoardWindow window;

    public ShareBoardMediaClickListener(ShareBoardWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        int[] location = new int[2];
        window.share_board_button_panel.getLocationInWindow(location);

        // The panel position is read before dismiss, while the panel is still on screen.
        Log.e("QQtest X=", String.valueOf(location[0]));
        Log.e("QQtest Y=", String.valueOf(location[1]));

        window.dismiss();

        // An id outside the four cases leaves shareMedia null, and no share is posted.
        SHARE_MEDIA shareMedia = null;
        switch (view.getId()) {
            case R.id.share_to_weichat_circle:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                // Each case prepares target-specific content before postShare, so the post carries
                // the content set for that target.
                window.setWXCShareContents();
                break;
            case R.id.share_to_weichat:
                shareMedia = SHARE_MEDIA.WEIXIN;
                window.setWXShareContents();
                break;
            case R.id.share_to_sina:
                shareMedia = SHARE_MEDIA.SINA;
                window.setSinaShareContents();
                break;
            case R.id.share_to_qq:
                shareMedia = SHARE_MEDIA.QQ;
                window.setQQShareContents();
                break;
        }

        if (shareMedia != null) {
            // The callback keeps this listener so it can reach the window's activity when the
            // result arrives.
            window.socialService.postShare(ShareBoardWindow.getActivity(window), shareMedia, new ShareBoardSnsPostListener(this));
        }
    }
}
