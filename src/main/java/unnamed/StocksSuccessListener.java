/*
 * Success counterpart of StocksErrorListener, built from the same adapter and load parameters; the
 * typed Listener delivers the response as a section array, so no cast is needed.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.InvestmentProductDetailActivity;
import com.zallabex.stock.adapter.PagingAdapterBase;
import com.zallabex.stock.network.model.BasketStockSection;

/**
 * Hands the basket's stock sections to the adapter, which flattens them into rows.
 */
public class StocksSuccessListener implements Response.Listener<BasketStockSection[]> {
    final InvestmentProductDetailActivity.BasketStockAdapter adapter;
    final PagingAdapterBase.LoadParam<Object> loadParam;

    public StocksSuccessListener(InvestmentProductDetailActivity.BasketStockAdapter adapter, PagingAdapterBase.LoadParam<Object> loadParam) {
        this.adapter = adapter;
        this.loadParam = loadParam;
    }

    @Override
    public void onResponse(BasketStockSection[] response) {
        // The whole array goes to the adapter unchanged, together with the load type of the
        // request that produced it.
        adapter.endSuccess(response, loadParam.getLoadType());
    }
}
