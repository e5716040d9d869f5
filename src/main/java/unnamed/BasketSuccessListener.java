/*
 * Success side of the basket request; BasketErrorListener covers failure. The parsed Basket goes
 * unchanged to the activity's header holder, which does the binding.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.InvestmentProductDetailActivity;
import com.zallabex.stock.network.model.Basket;

/**
 * Shows the target basket's author and investment idea in the header.
 */
public class BasketSuccessListener implements Response.Listener<Basket> {
    final InvestmentProductDetailActivity activity;

    public BasketSuccessListener(InvestmentProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Basket basket) {
        // The holder is looked up per response, not cached here.
        InvestmentProductDetailActivity.getHeaderHolder(activity).bindBasket(basket);
    }
}
