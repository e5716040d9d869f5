/*
 * Passes a choice from the trading-type select window to the US fragment, handing on both the
 * selected position and its item object unchanged.
 */
package unnamed;

import com.zallabex.stock.fragment.StockTradingUSFragment;
import com.zallabex.stock.widget.TradingTypeSelectWindow;

public class StockTradingUSTypeSelectListener implements TradingTypeSelectWindow.OnSelectedListener {

    final StockTradingUSFragment fragment;

    public StockTradingUSTypeSelectListener(StockTradingUSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position, Object object) {
        fragment.onTradingTypeSelected(position, object);
    }
}
