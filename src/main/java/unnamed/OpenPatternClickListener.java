/*
 * Click listener on the unlock screen that starts LockPatternActivity; unlike the login click
 * handler, it registers no receiver and does not finish the unlock activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.LockPatternActivity;
import com.zallabex.stock.LockPatternUnlockActivity;

public class OpenPatternClickListener implements View.OnClickListener {
    final LockPatternUnlockActivity activity;

    public OpenPatternClickListener(LockPatternUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LockPatternActivity.class));
    }
}
