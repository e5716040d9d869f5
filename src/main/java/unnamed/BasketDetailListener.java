/*
 * A success callback for a basket detail request. A non-null basket is applied to the activity,
 * and the loading window is dismissed in either case, so a null response still closes the spinner.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.network.model.Basket;

public class BasketDetailListener implements Response.Listener<Basket> {
    final BasketDetailActivity activity;

    public BasketDetailListener(BasketDetailActivity _activity) {
        this.activity = _activity;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Basket response) {
        handleBasket(response);
    }

    public void handleBasket(Basket basket) {
        if (basket != null) {
            BasketDetailActivity.applyBasket(this.activity, basket);
        }
        BasketDetailActivity.getBasketLoadingWindow(this.activity).dismiss();
    }
}
