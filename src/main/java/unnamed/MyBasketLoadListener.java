/*
 * Receives a page of baskets from a Volley request, pushes them into the activity's list and then
 * hides the loading indicator. onResponse only forwards to handleBaskets, which can also be called
 * directly with an array.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.MyBasketActivity;
import com.zallabex.stock.network.model.Basket;

public class MyBasketLoadListener implements Response.Listener<Basket[]> {

    final MyBasketActivity activity;

    public MyBasketLoadListener(MyBasketActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(Basket[] response) {
        handleBaskets(response);
    }

    public void handleBaskets(Basket[] baskets) {
        MyBasketActivity.pushBaskets(activity, baskets);
        MyBasketActivity.hideLoading(activity);
    }
}
