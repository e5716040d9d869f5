/*
 * On click, copies the text shown in the fragment's buyPrice view into the view model as the
 * trading price. The text is read at click time.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.StockTradingUSFragment;

public class StockTradingUSBuyPriceFillListener implements View.OnClickListener {

    final StockTradingUSFragment fragment;

    public StockTradingUSBuyPriceFillListener(StockTradingUSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StockTradingUSFragment.getViewModel(fragment).setTradingPrice(fragment.buyPrice.getText().toString());
    }
}
