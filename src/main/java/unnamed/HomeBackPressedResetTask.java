/*
 * Runnable holding a HomeActivity. When run, it sets the activity's back-pressed-once flag to
 * false through the static setter, whatever the flag held before.
 */
package unnamed;

import com.zallabex.stock.HomeActivity;

public class HomeBackPressedResetTask implements Runnable {
    final HomeActivity activity;

    public HomeBackPressedResetTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Run later to clear the back-pressed-once flag.
        HomeActivity.setBackPressedOnce(activity, false);
    }
}
