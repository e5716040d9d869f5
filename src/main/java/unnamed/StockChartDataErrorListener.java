/*
 * Handles a failed market-data request on the stock chart screen by toasting the failure text,
 * showing the no-data warning and hiding the progress bar.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.StockChartActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class StockChartDataErrorListener implements HttpManager.ErrorListener {

    final StockChartActivity activity;

    public StockChartDataErrorListener(StockChartActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onErrorResponse(APIError response) {

        ToastUtils.show(activity, "获取行情数据失败", 3);
        activity.noDataWarning.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        activity.mProgressBar.setVisibility(View.INVISIBLE);
    }
}
