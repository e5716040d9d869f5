/*
 * Passes a click on the US trade control to the fragment's trade method. This listener holds only
 * the fragment reference.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.StockTradingUSFragment;

public class StockTradingUSTradeClickListener implements View.OnClickListener {

    final StockTradingUSFragment fragment;

    public StockTradingUSTradeClickListener(StockTradingUSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.trade();
    }
}
