package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;
import com.zallabex.stock.widget.chart.ChartType;

public class ChartDataErrorHandler implements HttpManager.ErrorListener {
    final StockDetailPresentationModel model;
    final ChartType chartType;

    public ChartDataErrorHandler(StockDetailPresentationModel model, ChartType chartType) {
        this.model = model;
        this.chartType = chartType;
    }

    @Override
    public void onErrorResponse(APIError volleyError) {
        // The failure is reported only if the chart type this request was made for is still the
        // model's current one, so a late error after a switch is dropped.
        if (StockDetailPresentationModel.getChartDataChangeListenerOf(model) != null && chartType == StockDetailPresentationModel.getChartTypeOf(model)) {
            StockDetailPresentationModel.getChartDataChangeListenerOf(model).onChartDataFetchFailed();
        }
    }
}
