/*
 * Passes a choice from the trading-type select window to the fragment unchanged, handing on both
 * the selected position and its item object.
 */
package unnamed;

import com.zallabex.stock.fragment.StockTradingFragment;
import com.zallabex.stock.widget.TradingTypeSelectWindow;

public class StockTradingTypeSelectListener implements TradingTypeSelectWindow.OnSelectedListener {

    final StockTradingFragment fragment;

    public StockTradingTypeSelectListener(StockTradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelect(int position, Object object) {
        fragment.onTradingTypeSelected(position, object);
    }
}
