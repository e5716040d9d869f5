package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;

public class FollowStateResponseListener implements Response.Listener {
    final StockDetailPresentationModel model;

    public FollowStateResponseListener(StockDetailPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(Object response) {
        this.applyFollowState((Stock)response);
    }

    public void applyFollowState(Stock stock) {
        // followed is copied into the model only when logged in, but the listener always gets the
        // server's value, with true (FollowStateErrorListener passes false).
        if (AppContext.INSTANCE.isLogin()) {
            model.getStock().followed = stock.followed;
        }
        if (StockDetailPresentationModel.getStockChangeListener(model) != null) {
            StockDetailPresentationModel.getStockChangeListener(model).onFollowStateChange(stock.followed, true);
        }
    }
}
