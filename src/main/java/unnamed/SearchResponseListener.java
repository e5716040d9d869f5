package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.viewmodel.SearchStockPresentationModel;

import java.util.Arrays;

public class SearchResponseListener implements Response.Listener<Stock[]> {
    final SearchStockPresentationModel model;

    public SearchResponseListener(SearchStockPresentationModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(Stock[] response) {
        this.showStocks(response);
    }

    public void showStocks(Stock[] stocks) {
        // stocks is set and "stocks" fired before the listener is told, so an empty answer shows
        // an empty list and the listener already sees the new list.
        model.stocks = Arrays.asList(stocks);
        model.firePropertyChange("stocks");
        if (stocks.length == 0) {
            if (model.searchResultListener != null) {
                model.searchResultListener.onSearchResultEmpty();
            }
        } else if (model.searchResultListener != null) {
            model.searchResultListener.onSearchSuccess();
        }
    }
}
