/*
 * Runnable that sets up the home activity's action bar with the title bar style of the tab given
 * at construction.
 */
package unnamed;

import com.zallabex.stock.HomeActivity;

public class SetupActionBarTask implements Runnable {
    final HomeActivity activity;
    final HomeActivity.TabHolder tab;

    public SetupActionBarTask(HomeActivity activity, HomeActivity.TabHolder tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void run() {
        activity.setupActionBar(tab.titleBarStyle);
    }
}
