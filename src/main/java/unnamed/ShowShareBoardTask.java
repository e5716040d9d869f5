/*
 * Builds a share board from a JsShare object, copying its title, content, link and picture onto
 * the board before showing it.
 */
package unnamed;

import android.app.Activity;

import com.zallabex.stock.web.JsInterface;
import com.zallabex.stock.web.model.JsShare;
import com.zallabex.stock.widget.ShareBoardWindow;
import com.umeng.socialize.media.UMImage;

public class ShowShareBoardTask implements Runnable {
    final JsInterface jsInterface;
    final Activity activity;
    final JsShare shareData;

    public ShowShareBoardTask(final JsInterface jsInterface, final Activity activity, final JsShare shareData) {
        this.jsInterface = jsInterface;
        this.activity = activity;
        this.shareData = shareData;
    }

    @Override
    public void run() {
        // A new board is created on every run, so running the task twice shows two boards.
        ShareBoardWindow shareBoardWindow = new ShareBoardWindow(activity);
        shareBoardWindow.shareTitle = shareData.title;
        shareBoardWindow.shareContent = shareData.content;
        shareBoardWindow.shareURL = shareData.link;
        shareBoardWindow.shareImage = new UMImage(activity, shareData.picture);
        // Shown only after all four share fields are set, so the board is complete when it
        // appears.
        shareBoardWindow.show();
    }
}
