/*
 * Error listener for tag requests: it shows the API error's message in a long toast, clears the
 * loading flag, ends the pull-to-refresh state and dismisses the loading window if one was given.
 */
package unnamed;

import com.zallabex.stock.HotTagsActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class TagsErrorListener implements HttpManager.ErrorListener {
    final HotTagsActivity activity;
    final LoadingWindow window;

    public TagsErrorListener(HotTagsActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(activity, error.errorMessage());
        HotTagsActivity.setLoading(activity, false);
        HotTagsActivity.getPtrLayout(activity).refreshComplete();
        // The window may be null; only a supplied window is dismissed.
        if (window != null) {
            window.dismiss();
        }
    }
}
