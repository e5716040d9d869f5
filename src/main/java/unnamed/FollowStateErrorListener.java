package unnamed;

import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;

public class FollowStateErrorListener implements HttpManager.ErrorListener {
    final StockDetailPresentationModel model;

    public FollowStateErrorListener(StockDetailPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(APIError volleyError) {
        // On failure the listener gets the model's current isFollow() with false, so the view is
        // handed the state the model still holds.
        if (StockDetailPresentationModel.getStockChangeListener(model) != null) {
            StockDetailPresentationModel.getStockChangeListener(model).onFollowStateChange(model.isFollow(), false);
        }
    }
}
