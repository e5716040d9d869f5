/*
 * Share result callback: it does nothing on start and shows a short success toast only when the
 * completion code is 200.
 */
package unnamed;

import android.widget.Toast;

import com.zallabex.stock.widget.ShareBoardWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareBoardSnsPostListener implements SocializeListeners.SnsPostListener {
    final ShareBoardMediaClickListener outer;

    ShareBoardSnsPostListener(ShareBoardMediaClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity) {
        // 200 is the only code treated as success; every other code passes silently, and the
        // toast's context is the board's activity, reached through the outer click listener.
        if (code == 200) {
            Toast.makeText(ShareBoardWindow.getActivity(outer.window), "分享成功.", Toast.LENGTH_SHORT).show();
        }
    }
}
