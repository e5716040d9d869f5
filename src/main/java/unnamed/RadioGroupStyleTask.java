/*
 * Runnable that applies the current fragment's radio group style type to the home activity; any
 * exception from the lookup or the update is caught and dropped.
 */
package unnamed;

import com.zallabex.stock.HomeActivity;

public class RadioGroupStyleTask implements Runnable {
    final HomeActivity activity;

    public RadioGroupStyleTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.setRadioGroupStyleType(HomeActivity.getCurrentFragment(activity).getRadioGroupStyleType());
        } catch (Exception e) {
        }
    }
}
