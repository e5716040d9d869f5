/*
 * A broadcast receiver that, on any broadcast it is registered for, starts the login screen from
 * the activity it holds; it ignores the intent's contents and does not finish the activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallabex.stock.BaseActivity;
import com.zallabex.stock.LoginActivity;

public class LoginRedirectReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    public LoginRedirectReceiver(BaseActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent loginIntent = new Intent(this.activity, LoginActivity.class);
        this.activity.startActivity(loginIntent);
    }
}
