/*
 * Gaining focus hides the US trading fragment's custom keyboard popup over its root view. Losing
 * focus does nothing, so the popup is only closed, never opened, here.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.StockTradingUSFragment;

public class StockTradingUSFocusListener implements View.OnFocusChangeListener {

    final StockTradingUSFragment fragment;

    public StockTradingUSFocusListener(StockTradingUSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            StockTradingUSFragment.getKeyboardUtils(fragment).hideKeyboardPopWinow(StockTradingUSFragment.getRootView(fragment));
        }
    }
}
