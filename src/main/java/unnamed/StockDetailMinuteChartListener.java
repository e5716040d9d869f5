/*
 * Forwards minute-chart items to the detail model's chart data listener. It does so only when the
 * chart type this listener was built for is still the model's current type, so responses that
 * arrive after the user switches chart type are dropped.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.StockMinuteChartItem;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;
import com.zallabex.stock.widget.chart.ChartType;

public class StockDetailMinuteChartListener implements Response.Listener<StockMinuteChartItem[]> {
    final StockDetailPresentationModel model;
    /**
     * The chart type captured when the request was made; it is compared with the model's current
     * type when the response arrives.
     */
    final ChartType chartType;

    public StockDetailMinuteChartListener(StockDetailPresentationModel model, ChartType chartType) {
        this.model = model;
        this.chartType = chartType;
    }

    @Override
    public void onResponse(StockMinuteChartItem[] response) {
        handleMinuteChart(response);
    }

    public void handleMinuteChart(StockMinuteChartItem[] items) {
        // Both conditions must hold; with no listener set, or with a changed chart type, the items
        // are discarded.
        if (StockDetailPresentationModel.getChartDataChangeListenerOf(model) != null && chartType == StockDetailPresentationModel.getChartTypeOf(model)) {
            StockDetailPresentationModel.getChartDataChangeListenerOf(model).onChartDataChange(StockDetailPresentationModel.getChartTypeOf(model), items);
        }
    }
}
