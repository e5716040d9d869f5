/*
 * Handles a failed overview request. It shows a fixed network message toast, with 3 passed as the
 * third argument to ToastUtils.show, and ends pull-to-refresh, but both only while the fragment
 * has an activity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.zallabex.stock.fragment.OverViewFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class OverViewErrorListener implements HttpManager.ErrorListener {
    final OverViewFragment fragment;

    public OverViewErrorListener(OverViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(APIError e) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            ToastUtils.show(activity, "网络不给力", 3);
            // Ending the refresh sits inside the activity check, so a detached fragment keeps its
            // refresh state.
            fragment.ptr.refreshComplete();
        }
    }
}
