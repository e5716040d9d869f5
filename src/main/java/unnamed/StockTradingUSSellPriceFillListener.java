/*
 * On click, copies the text shown in the fragment's sellPrice view into the view model as the
 * trading price. The text is read at click time.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.StockTradingUSFragment;

public class StockTradingUSSellPriceFillListener implements View.OnClickListener {

    final StockTradingUSFragment fragment;

    public StockTradingUSSellPriceFillListener(StockTradingUSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StockTradingUSFragment.getViewModel(fragment).setTradingPrice(fragment.sellPrice.getText().toString());
    }
}
