package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.viewmodel.SearchStockPresentationModel;

public class FollowingStocksResponseListener implements Response.Listener {
    final SearchStockPresentationModel model;

    public FollowingStocksResponseListener(SearchStockPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(Object response) {
        this.updateStocks((MarketProfitLoss)response);
    }

    /**
     * The raw response is cast to MarketProfitLoss. followingStocks is replaced before "stocks" is
     * fired, so bound views re-read the filtered list.
     */
    public void updateStocks(MarketProfitLoss profitLoss) {
        model.followingStocks = SearchStockPresentationModel.filterByMarkets(model, profitLoss.stocks);
        model.firePropertyChange("stocks");
    }
}
