/*
 * Finishes SearchStockActivity when clicked; the clicked view is not examined, so any view using
 * it closes the search screen.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.SearchStockActivity;

public class SearchStockCloseListener implements View.OnClickListener {
    final SearchStockActivity activity;

    public SearchStockCloseListener(SearchStockActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(View view) {

        activity.finish();
    }
}
