/*
 * Success callback for a search. It shows the result only if the query it was made for still
 * matches the activity's current keyword. It hides the progress bar when it was built with
 * showProgress true.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.network.model.SearchResult;

public class SearchResultListener implements Response.Listener {

    final SearchActivity activity;
    final String query;
    final boolean showProgress;

    public SearchResultListener(SearchActivity activity, String query, boolean showProgress) {
        this.activity = activity;
        this.query = query;
        this.showProgress = showProgress;
    }

    @Override
    public void onResponse(Object response) {
        showSearchResult((SearchResult) response);
    }

    public void showSearchResult(SearchResult response) {
        // Drops stale responses. If the user typed "ab" and then "abc", a late reply for "ab" no
        // longer matches and is not shown.
        if (query.equals(SearchActivity.getKeyword(activity))) {
            SearchActivity.setSearchResult(activity, response);
            activity.displayResult(query);
        }
        // Runs whether or not the result was stale, so the progress bar is still hidden.
        if (showProgress) {
            SearchActivity.getProgressBar(activity).setVisibility(View.INVISIBLE);
        }
    }

}
