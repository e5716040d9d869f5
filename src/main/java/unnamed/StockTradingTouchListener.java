/*
 * Any touch on the watched view hides the custom keyboard popup, and lifting the finger opens the
 * stock search screen.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zallabex.stock.fragment.StockTradingFragment;

public class StockTradingTouchListener implements View.OnTouchListener {

    final StockTradingFragment fragment;

    public StockTradingTouchListener(StockTradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        StockTradingFragment.getKeyboardUtils(fragment).hideKeyboardPopWinow(StockTradingFragment.getRootView(fragment));
        // Only ACTION_UP starts the search, so down and move events do not open it.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            fragment.startSearchStockActivity();
        }
        // Not consuming the event lets the view keep its normal handling.
        return false;
    }
}
