package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.FinishedInvestmentProductsActivity;
import com.zallabex.stock.network.model.InvestProductBundle;
import com.zallabex.stock.network.model.JsonObjectData;

import java.util.Arrays;

/**
 * One page of finished products: appends it to the list and ends the load. An empty page means
 * there is no more to fetch.
 */
public class AccountProductsSuccessCallback implements Response.Listener<JsonObjectData<InvestProductBundle>> {
    final FinishedInvestmentProductsActivity activity;

    public AccountProductsSuccessCallback(FinishedInvestmentProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JsonObjectData<InvestProductBundle> response) {
        boolean hasMore = false;
        if (response.isSuccessful() && response.data != null && response.data.products != null) {
            FinishedInvestmentProductsActivity.getProducts(activity).addAll(Arrays.asList(response.data.products));
            hasMore = response.data.products.length > 0;
        }
        activity.productAdapter.endLoadMore(hasMore);
    }
}
