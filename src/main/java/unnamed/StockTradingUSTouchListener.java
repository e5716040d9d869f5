/*
 * Any touch on the watched view hides the US fragment's custom keyboard popup, and lifting the
 * finger opens the stock search screen.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.zallabex.stock.fragment.StockTradingUSFragment;

public class StockTradingUSTouchListener implements View.OnTouchListener {

    final StockTradingUSFragment fragment;

    public StockTradingUSTouchListener(StockTradingUSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        StockTradingUSFragment.getKeyboardUtils(fragment).hideKeyboardPopWinow(StockTradingUSFragment.getRootView(fragment));
        // Only ACTION_UP starts the search, so down and move events do not open it again.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            fragment.startSearchStockActivity();
        }
        return false;
    }
}
