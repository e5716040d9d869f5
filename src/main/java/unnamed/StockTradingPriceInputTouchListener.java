/*
 * Replaces the system soft keyboard with the app's own keyboard popup when a finger lifts from a
 * trading input. On ACTION_UP it hides the soft keyboard for the given EditText and opens the
 * popup bound to that field. For non-China broker accounts it also scrolls the fragment's root
 * view to 140 dp.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zallabex.stock.fragment.StockTradingFragment;
import com.zallabex.stock.utils.DensityUtil;

public class StockTradingPriceInputTouchListener implements View.OnTouchListener {

    final StockTradingFragment fragment;
    final EditText editText;

    public StockTradingPriceInputTouchListener(StockTradingFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            ((InputMethodManager) fragment.baseActivity.getSystemService(fragment.baseActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // China broker accounts pass a null root view, while other accounts pass the
            // fragment's root view. The lot size is the trading detail's boardLot, or 1 while no
            // detail is loaded.
            StockTradingFragment.getKeyboardUtils(fragment).showKeyboardPopupWindow(StockTradingFragment.getViewModel(fragment).getAccount().broker.isChinaBrokerAccount() ? null : StockTradingFragment.getRootView(fragment), fragment.baseActivity, editText, StockTradingFragment.getViewModel(fragment).getTradingAmountValidInteger(), StockTradingFragment.getViewModel(fragment).getTradingDetail() != null ? StockTradingFragment.getViewModel(fragment).getTradingDetail().boardLot : 1);
            if (!StockTradingFragment.getViewModel(fragment).getAccount().broker.isChinaBrokerAccount()) {
                StockTradingFragment.getRootView(fragment).scrollTo(0, DensityUtil.dip2px(fragment.baseActivity, 140.0F));
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch.
        return false;
    }
}
