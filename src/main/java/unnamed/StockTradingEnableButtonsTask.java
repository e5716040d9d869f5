/*
 * Turns every view in the fragment's tradeButtons back on when run. The collection is read at run
 * time, not when the task is built.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.fragment.StockTradingFragment;

public class StockTradingEnableButtonsTask implements Runnable {

    final StockTradingFragment fragment;

    public StockTradingEnableButtonsTask(StockTradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        for (View btn : fragment.tradeButtons) {
            btn.setEnabled(true);
        }
    }
}
