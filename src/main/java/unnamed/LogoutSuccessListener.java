/*
 * Handles a successful logout response without reading the returned user. It shows a short toast,
 * sets the given view and the activity's gap view to GONE, and then finishes the activity.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.R;
import com.zallabex.stock.SettingsActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ToastUtils;

public class LogoutSuccessListener implements Response.Listener<User> {

    final SettingsActivity activity;

    final View view;

    public LogoutSuccessListener(SettingsActivity activity, View view) {

        this.activity = activity;
        this.view = view;
    }


    @Override
    public void onResponse(User response) {

        finishLogout(response);
    }


    public void finishLogout(User user) {

        ToastUtils.showShort(activity, R.string.logout_finish);
        this.view.setVisibility(View.GONE);
        SettingsActivity.getNeedHideGap(activity).setVisibility(View.GONE);
        activity.finish();
    }
}
