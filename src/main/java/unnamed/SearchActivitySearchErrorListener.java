/*
 * Error callback for a search request. Only when built with showError true does it hide the search
 * progress bar and toast the API error message; otherwise the failure is silent.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class SearchActivitySearchErrorListener implements HttpManager.ErrorListener {

    final SearchActivity activity;
    final boolean showError;

    public SearchActivitySearchErrorListener(SearchActivity activity, boolean showError) {
        this.activity = activity;
        this.showError = showError;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // The progress bar is hidden only in this branch. This matches SearchResultListener, which
        // hides it only when showProgress is true.
        if (showError) {
            SearchActivity.getProgressBar(activity).setVisibility(View.INVISIBLE);
            ToastUtils.showLong(activity, error.errorMessage());
        }
    }
}
