/*
 * After a successful follow or unfollow, this updates the activity's followed state from the
 * returned basket, enables the view that was passed in and shows a long toast chosen by cancel. It
 * then posts a FocusStockEvent on the shared bus for other subscribers.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.FocusStockEvent;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.utils.ToastUtils;

public class BasketFollowResponseListener implements Response.Listener {
    final BasketDetailActivity activity;
    final View view;
    final boolean cancel;

    public BasketFollowResponseListener(BasketDetailActivity context, View view, boolean cancel) {
        activity = context;
        this.view = view;
        this.cancel = cancel;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type hands over an Object, which is cast to Basket. Any other type
        // throws ClassCastException.
        handleFollowResponse((Basket) response);
    }

    public void handleFollowResponse(Basket basket) {
        BasketDetailActivity.updateFollowed(activity, basket.followed);
        view.setEnabled(true);
        ToastUtils.showLong(activity, cancel ? "取消关注成功" :"关注成功");
        BusProvider.getInstance().post(new FocusStockEvent());
    }
}
