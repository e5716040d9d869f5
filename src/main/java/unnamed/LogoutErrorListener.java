/*
 * Handles a failed logout request by still logging out locally. It clears the current user and
 * broadcasts the logout action. It then toasts the finished message, hides the given view and the
 * activity's gap view, and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.R;
import com.zallabex.stock.SettingsActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;

public class LogoutErrorListener implements HttpManager.ErrorListener {

    final SettingsActivity activity;

    final View view;

    public LogoutErrorListener(SettingsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }


    @Override
    public void onErrorResponse(APIError error) {

        // The user is cleared before the broadcast goes out, and the activity is finished only
        // after the views are hidden.
        AppContext.INSTANCE.setUser(null);
        AppContext.INSTANCE.sendBroadcast("com.zallabex.stock.broadcast.logout");
        ToastUtils.showShort(activity, R.string.logout_finish);
        this.view.setVisibility(View.GONE);
        SettingsActivity.getNeedHideGap(activity).setVisibility(View.GONE);
        activity.finish();
    }
}
