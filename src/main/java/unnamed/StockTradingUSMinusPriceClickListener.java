/*
 * Each click lowers the trading price through the view model's minusPrice. This listener holds no
 * state besides the fragment reference.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.StockTradingUSFragment;

public class StockTradingUSMinusPriceClickListener implements View.OnClickListener {

    final StockTradingUSFragment fragment;

    public StockTradingUSMinusPriceClickListener(StockTradingUSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StockTradingUSFragment.getViewModel(fragment).minusPrice();
    }
}
