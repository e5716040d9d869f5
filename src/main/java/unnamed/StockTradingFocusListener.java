/*
 * Hides the fragment's custom keyboard popup over its root view whenever the watched view gains
 * focus.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.StockTradingFragment;

public class StockTradingFocusListener implements View.OnFocusChangeListener {

    final StockTradingFragment fragment;

    public StockTradingFocusListener(StockTradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing, so the popup stays as it is.
        if (hasFocus) {
            StockTradingFragment.getKeyboardUtils(fragment).hideKeyboardPopWinow(StockTradingFragment.getRootView(fragment));
        }
    }
}
