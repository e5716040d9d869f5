package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallabex.stock.FinishedInvestmentProductsActivity;

/**
 * A failed page ends the loading: the loading row goes away, so binding it cannot request the
 * same page again and again.
 */
public class AccountProductsErrorCallback implements Response.ErrorListener {
    final FinishedInvestmentProductsActivity activity;

    public AccountProductsErrorCallback(FinishedInvestmentProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.productAdapter.endLoadMore(false);
    }
}
