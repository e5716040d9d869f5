/*
 * A click calls the fragment's stopRepeatTask, so this handler stops the repeating task rather
 * than refreshing anything itself.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.StockTradingUSFragment;

public class StockTradingUSRefreshClickListener implements View.OnClickListener {

    final StockTradingUSFragment fragment;

    public StockTradingUSRefreshClickListener(StockTradingUSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.stopRepeatTask();
    }
}
