package unnamed;

import android.widget.Toast;

import com.zallabex.stock.widget.ShareWindowManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Reports the result of a share started by ShareClickListener: code 200 shows a toast, any other
 * code finishes silently.
 */
class ShareSnsPostListener implements SocializeListeners.SnsPostListener {
    final ShareClickListener outer;

    ShareSnsPostListener(ShareClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity) {
        if (code == 200) {
            Toast.makeText(ShareWindowManager.getActivity(outer.manager), "分享成功.", Toast.LENGTH_SHORT).show();
        }
    }
}
