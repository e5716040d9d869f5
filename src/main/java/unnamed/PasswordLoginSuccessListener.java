/*
 * Handles a successful password login: it goes back when the launching intent asked for no
 * navigation, or otherwise opens home. It then dismisses the loading window and clears the
 * activity's processing flag.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.LoginActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.LoadingWindow;

public class PasswordLoginSuccessListener implements Response.Listener<User> {
    final LoginActivity activity;
    final LoadingWindow window;

    public PasswordLoginSuccessListener(LoginActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onResponse(User user) {
        onLoginSucceeded(user);
    }

    public void onLoginSucceeded(User user) {
        // The no_navigate extra defaults to false, so an intent without it navigates home.
        if (activity.getIntent().getBooleanExtra("no_navigate", false)) {
            activity.onBackPressed();
        } else {
            activity.navigateToHome();
        }
        window.dismiss();
        activity.isProcessing = false;
    }
}
