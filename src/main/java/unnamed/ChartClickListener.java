/*
 * Reacts to a tap on the detail screen's chart by opening the full chart screen for the current
 * stock. The highlight callbacks do nothing, so only onClicked acts, and only once a stock id is
 * known.
 */
package unnamed;

import android.content.Intent;

import com.zallabex.stock.StockChartActivity;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.widget.chart.ChartListener;

public class ChartClickListener implements ChartListener {
    final StockDetailsActivity activity;

    public ChartClickListener(StockDetailsActivity stockDetailsActivity) {
        this.activity = stockDetailsActivity;

    }

    @Override
    public void onDataHighlighted(int index, int seriesIndex) {

    }

    @Override
    public void onDataHighlightCancel(int index) {

    }

    @Override
    public void onClicked() {
        // Without a stock id there is nothing to open, so the tap is dropped.
        if (StockDetailsActivity.getStockId(activity) == null) {
            return;
        }
        Stock stock = StockDetailsActivity.getPresentationModel(activity).getStock();

        // When the stock has not loaded yet, fixed fallbacks are passed: an empty name, not an
        // index, the SH_SZ market and listed state 3. The chart type always comes from the
        // presentation model.
        Intent intent = StockChartActivity.intentStartActivity(activity,
                StockDetailsActivity.getStockId(activity),
                stock == null ? "" : stock.cnName,
                StockDetailsActivity.getPresentationModel(activity).getChartType(),
                stock == null ? false : stock.isIndex,
                stock == null ? Stock.MarketType.SH_SZ : stock.marketType(),
                stock == null ? 3 : stock.listedState
        );
        activity.startActivity(intent);
    }
}
