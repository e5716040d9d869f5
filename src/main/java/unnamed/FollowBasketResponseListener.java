/*
 * Success callback for a basket follow request from the search screen. It marks the basket it was
 * created with as followed and refreshes the search list so the row redraws. It then closes the
 * loading window, shows a confirmation toast and posts a FocusStockEvent on the shared bus so
 * other listeners can react.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.FocusStockEvent;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

public class FollowBasketResponseListener implements Response.Listener {

    final SearchActivity activity;
    final Basket basket;
    final LoadingWindow window;

    public FollowBasketResponseListener(SearchActivity activity, Basket basket, LoadingWindow window) {
        this.activity = activity;
        this.basket = basket;
        this.window = window;
    }

    @Override
    public void onResponse(Object response) {
        onBasketFollowed((Basket) response);
    }

    public void onBasketFollowed(Basket response) {
        // The flag is set on the basket passed in at construction; the response is cast but not
        // read.
        basket.followed = true;
        SearchActivity.getAdapter(activity).notifyDataSetChanged();
        window.dismiss();
        ToastUtils.showLong(activity, "已添加关注");
        BusProvider.getInstance().post(new FocusStockEvent());
    }

}
