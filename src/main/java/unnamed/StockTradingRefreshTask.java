package unnamed;

import com.zallabex.stock.fragment.StockTradingFragment;

public class StockTradingRefreshTask implements Runnable {

    final StockTradingFragment fragment;

    public StockTradingRefreshTask(StockTradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runnable whose only effect is to stop the fragment's repeat task.
        fragment.stopRepeatTask();
    }
}
