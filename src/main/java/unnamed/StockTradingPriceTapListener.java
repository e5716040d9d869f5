/*
 * Sets the view model's trading price from a tapped TouchSelectView row: the item's price is
 * formatted as a stock price first.
 */
package unnamed;

import com.zallabex.stock.fragment.StockTradingFragment;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel;
import com.zallabex.stock.widget.TouchSelectView;

public class StockTradingPriceTapListener implements TouchSelectView.OnActionMoveListener {

    final StockTradingFragment fragment;

    public StockTradingPriceTapListener(StockTradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTapped(int position, Object object) {
        // The tapped object is cast straight to BuySellData, so the view must supply items of that
        // type.
        StockTradingFragment.getViewModel(fragment).setTradingPrice(NumberUtils.formatStockPrice(((StockTradingPresentationModel.BuySellData) object).price));
    }
}
