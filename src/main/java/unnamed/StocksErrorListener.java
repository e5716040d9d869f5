/*
 * Volley failure callback for one paging load of basket stocks; the APIError itself is not read,
 * only the load type stored at construction goes back to the adapter.
 */
package unnamed;

import com.zallabex.stock.InvestmentProductDetailActivity;
import com.zallabex.stock.adapter.PagingAdapterBase;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

/**
 * Ends the basket stocks load as failed, so the adapter shows its reload hint.
 */
public class StocksErrorListener implements HttpManager.ErrorListener {
    final InvestmentProductDetailActivity.BasketStockAdapter adapter;
    final PagingAdapterBase.LoadParam<Object> loadParam;

    public StocksErrorListener(InvestmentProductDetailActivity.BasketStockAdapter adapter, PagingAdapterBase.LoadParam<Object> loadParam) {
        this.adapter = adapter;
        this.loadParam = loadParam;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // The load type comes from the stored parameters, so the failure is reported for the load
        // this listener was created with.
        adapter.endError(loadParam.getLoadType());
    }
}
