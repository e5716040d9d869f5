/*
 * Reports a failed chart-data request to the detail model's chart listener. It does so only while
 * the chart type the request was made for is still the model's current chart type, so a late
 * failure for a chart the user has left is dropped.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;
import com.zallabex.stock.widget.chart.ChartType;

public class ChartDataErrorListener implements HttpManager.ErrorListener {
    final StockDetailPresentationModel model;
    final ChartType chartType;

    public ChartDataErrorListener(StockDetailPresentationModel model, ChartType chartType) {
        this.model = model;
        this.chartType = chartType;
    }

    @Override
    public void onErrorResponse(APIError volleyError) {
        // Both conditions must hold. A missing listener or an identity mismatch on chartType means
        // nothing is reported.
        if (StockDetailPresentationModel.getChartDataChangeListenerOf(model) != null && chartType == StockDetailPresentationModel.getChartTypeOf(model)) {
            StockDetailPresentationModel.getChartDataChangeListenerOf(model).onChartDataFetchFailed();
        }
    }
}
