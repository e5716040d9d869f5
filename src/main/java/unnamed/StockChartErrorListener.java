/*
 * Reports a failed stock chart request. The no-data warning is shown, the progress bar is hidden
 * while keeping its layout space, and the failure text is toasted.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.StockChartActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class StockChartErrorListener implements HttpManager.ErrorListener {

    final StockChartActivity activity;

    public StockChartErrorListener(StockChartActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onErrorResponse(APIError error) {

        activity.noDataWarning.setVisibility(View.VISIBLE);
        activity.mProgressBar.setVisibility(View.INVISIBLE);
        ToastUtils.show(activity, "获取行情数据失败", 3);
    }
}
