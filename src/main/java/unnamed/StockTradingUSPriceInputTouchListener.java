/*
 * On finger lift, hides the system soft keyboard, opens the app's own keyboard popup and scrolls
 * the US fragment's root view to 140 dp.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zallabex.stock.fragment.StockTradingUSFragment;
import com.zallabex.stock.utils.DensityUtil;

public class StockTradingUSPriceInputTouchListener implements View.OnTouchListener {

    final StockTradingUSFragment fragment;

    public StockTradingUSPriceInputTouchListener(StockTradingUSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            ((InputMethodManager) fragment.baseActivity.getSystemService(fragment.baseActivity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(fragment.buyPriceET.getWindowToken(), 0);
            // The soft keyboard is hidden through buyPriceET's window token, while the popup is
            // bound to buyCountEt. The lot size is the trading detail's boardLot, or 1 while no
            // detail is loaded.
            StockTradingUSFragment.getKeyboardUtils(fragment).showKeyboardPopupWindow(
                    StockTradingUSFragment.getRootView(fragment),
                    fragment.baseActivity,
                    fragment.buyCountEt,
                    StockTradingUSFragment.getViewModel(fragment).getTradingAmountValidInteger(),
                    StockTradingUSFragment.getViewModel(fragment).getTradingDetail() != null ? StockTradingUSFragment.getViewModel(fragment).getTradingDetail().boardLot : 1
            );
            // This scroll runs for every account. dip2px turns 140 dp into pixels for the current
            // screen density.
            StockTradingUSFragment.getRootView(fragment).scrollTo(0, DensityUtil.dip2px(fragment.baseActivity, 140.0F));
        }
        // Not consuming the event lets the touched view keep its own handling.
        return false;
    }
}
