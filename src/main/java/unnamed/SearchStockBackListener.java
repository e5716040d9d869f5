/*
 * Closes the stock search screen by finishing SearchStockActivity on any click of the view it is
 * attached to.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.SearchStockActivity;

public class SearchStockBackListener implements View.OnClickListener {

    final SearchStockActivity activity;

    public SearchStockBackListener(SearchStockActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onClick(View view) {

        activity.finish();
    }
}
