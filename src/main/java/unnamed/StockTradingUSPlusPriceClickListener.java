/*
 * Each click raises the trading price through the view model's plusPrice. This listener holds no
 * state besides the fragment reference.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.StockTradingUSFragment;

public class StockTradingUSPlusPriceClickListener implements View.OnClickListener {

    final StockTradingUSFragment fragment;

    public StockTradingUSPlusPriceClickListener(StockTradingUSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StockTradingUSFragment.getViewModel(fragment).plusPrice();
    }
}
