/*
 * On a failed realtime request, calls onRealtimeLoadingEnd on the model's loading listener, if one
 * is set. The success listener makes the same call, so the realtime wait ends on either outcome.
 */
package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;

public class StockDetailRealtimeErrorListener implements HttpManager.ErrorListener {
    final StockDetailPresentationModel model;

    public StockDetailRealtimeErrorListener(StockDetailPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(APIError error) {
        if (StockDetailPresentationModel.getLoadingListener(model) != null) {
            StockDetailPresentationModel.getLoadingListener(model).onRealtimeLoadingEnd();
        }
    }
}
