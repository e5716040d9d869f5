/*
 * Delivers fetched chart data to the detail model's chart listener. onResponse hands the array to
 * notifyChartData, which forwards it only while the requested chart type is still the model's
 * current one.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.StockMarketData;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;
import com.zallabex.stock.widget.chart.ChartType;

public class ChartDataResponseListener implements Response.Listener<StockMarketData[]> {
    final StockDetailPresentationModel model;
    final ChartType chartType;

    public ChartDataResponseListener(StockDetailPresentationModel model, ChartType chartType) {
        this.model = model;
        this.chartType = chartType;
    }

    @Override
    public void onResponse(StockMarketData[] response) {
        this.notifyChartData(response);
    }

    /**
     * The identity check on chartType drops responses for a type the user has switched away from.
     * The array goes on as received, null or empty included, paired with the model's current type.
     */
    public void notifyChartData(StockMarketData[] datas) {
        if (StockDetailPresentationModel.getChartDataChangeListenerOf(model) != null && chartType == StockDetailPresentationModel.getChartTypeOf(model)) {
            StockDetailPresentationModel.getChartDataChangeListenerOf(model).onChartDataChange(StockDetailPresentationModel.getChartTypeOf(model), datas);
        }
    }
}
