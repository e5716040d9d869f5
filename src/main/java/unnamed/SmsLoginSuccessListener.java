/*
 * Handles a successful SMS-code login by dismissing the loading window, starting
 * CompleteInfoActivity and resetting the submitting flag; the returned user is not read.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.zallabex.stock.CompleteInfoActivity;
import com.zallabex.stock.SmsCodeActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.LoadingWindow;

public class SmsLoginSuccessListener implements Response.Listener<User> {

    final SmsCodeActivity activity;
    final LoadingWindow loadingWindow;

    public SmsLoginSuccessListener(SmsCodeActivity activity, LoadingWindow loadingWindow) {

        this.activity = activity;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onResponse(User response) {

        onLoginSuccess(response);
    }


    public void onLoginSuccess(User response) {

        loadingWindow.dismiss();

        // The SMS screen is not finished here, so it stays on the back stack under the new screen.
        activity.startActivity(new Intent(activity, CompleteInfoActivity.class));

        SmsCodeActivity.setSubmitting(activity, false);
    }
}
