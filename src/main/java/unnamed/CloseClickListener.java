/*
 * Click listener that closes the lock-pattern activity by calling finish on it, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.LockPatternActivity;

public class CloseClickListener implements View.OnClickListener {
    final LockPatternActivity activity;

    public CloseClickListener(LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
