/*
 * On click, closes the system soft keyboard for the clicked view's window, then opens the
 * fragment's trading-type window.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zallabex.stock.fragment.StockTradingFragment;

public class StockTradingHideKeyboardClickListener implements View.OnClickListener {

    final StockTradingFragment fragment;

    public StockTradingHideKeyboardClickListener(StockTradingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The window token comes from the clicked view and flag 0 asks for an ordinary hide. The soft
     * keyboard is dismissed before the trading-type window is shown.
     */
    @Override
    public void onClick(View v) {
        ((InputMethodManager) fragment.baseActivity.getSystemService(fragment.baseActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        fragment.showTradingTypeWindow();
    }
}
