package unnamed;

import com.zallabex.stock.fragment.StockTradingFragment;

public class StockTradingRefreshTask implements Runnable {

    final StockTradingFragment fragment;

    public StockTradingRefreshTask(StockTradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The account changed, so the trading layout for its broker (China or US) is put in place.
        fragment.updateTradingLayout();
    }
}
