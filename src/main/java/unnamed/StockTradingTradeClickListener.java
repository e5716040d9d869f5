/*
 * Passes a click on the trade control to the fragment's trade method. This listener holds only the
 * fragment reference.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.StockTradingFragment;

public class StockTradingTradeClickListener implements View.OnClickListener {

    final StockTradingFragment fragment;

    public StockTradingTradeClickListener(StockTradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.trade();
    }
}
