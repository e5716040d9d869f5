/*
 * Click handler on the unlock screen that opens the login screen.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.zallabex.stock.LockPatternUnlockActivity;
import com.zallabex.stock.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    final LockPatternUnlockActivity activity;

    public LoginClickListener(LockPatternUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The finish receiver is registered before login starts, so a later login broadcast
        // finishes this unlock activity.
        activity.registerReceiver(activity.finishReceiver, new IntentFilter("com.zallabex.stock.broadcast.login"));
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
