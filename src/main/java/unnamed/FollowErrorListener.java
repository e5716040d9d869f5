/*
 * Handles a failed follow request for one row of the friends list. It shows the error's message as
 * a short toast and makes the button given at construction clickable again.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.FriendsActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class FollowErrorListener implements HttpManager.ErrorListener {
    final FriendsActivity.UserViewHolder holder;
    final View button;

    public FollowErrorListener(FriendsActivity.UserViewHolder holder, View button) {
        this.holder = holder;
        this.button = button;
    }

    @Override
    public void onErrorResponse(APIError error) {
        // The holder's activity supplies the context for the toast, which runs before the button
        // is re-enabled.
        ToastUtils.showShort(holder.activity, error.errorMessage());
        button.setEnabled(true);
    }
}
