/*
 * After a successful bind, this shows a success state on the loading window and stores the new
 * mobile number on the cached user, if one exists. After a delay of 1000 ms it then either goes
 * back or opens the add-broker screen. Which of the two happens depends on whether the activity is
 * in bind-only mode.
 */
package unnamed;

import android.os.Handler;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.BindMobileActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.LoadingWindow;

public class BindMobileResponseListener implements Response.Listener<Object> {
    final BindMobileActivity activity;
    final LoadingWindow loadingWindow;
    final String mobile;

    public BindMobileResponseListener(BindMobileActivity activity, LoadingWindow loadingWindow, String mobile) {
        this.activity = activity;
        this.loadingWindow = loadingWindow;
        this.mobile = mobile;
    }

    @Override
    public void onResponse(Object resp) {
        loadingWindow.setState(2, "绑定手机号成功", 1000);
        User user = AppContext.INSTANCE.getUser();
        // Without a cached user, the number is not saved locally, but the navigation below still
        // runs.
        if (user != null) {
            user.mobile = mobile;
            AppContext.INSTANCE.setUser(user);
        }

        if (BindMobileActivity.isOnlyBind(activity)) {
            new Handler().postDelayed(new BindMobileBackRunnable(this), 1000);
        } else {
            new Handler().postDelayed(new BindMobileAddBrokerRunnable(this), 1000);
        }
    }

}
