/*
 * When a profit-and-loss request fails, shows the error as a long toast, clears the fragment's
 * loading flag and closes the loading window.
 */
package unnamed;

import com.zallabex.stock.fragment.ProfitAndLossFragment;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class ProfitAndLossErrorListener implements HttpManager.ErrorListener {
    final ProfitAndLossFragment fragment;
    final LoadingWindow loadingWindow;
    public ProfitAndLossErrorListener(ProfitAndLossFragment thisArg, LoadingWindow loadingWindowArg) {
        fragment = thisArg; loadingWindow = loadingWindowArg;
    }

    @Override
    public void onErrorResponse(APIError error) {
        ToastUtils.showLong(fragment.getActivity(), error.errorMessage());
        ProfitAndLossFragment.setLoading(fragment, false);
        // The window is optional: a listener created with null skips the dismiss but still clears
        // the loading flag.
        if (loadingWindow != null)
            loadingWindow.dismiss();
    }
}
