/*
 * Fills the reminder screen from loaded reminder data. There are three triggers: rise-to price,
 * fall-to price and change ratio. Each nonzero value is stored on the activity and then restored
 * into that trigger's edit field and switch. After the three triggers, restoreReminders runs once.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.RemindActivity;
import com.zallabex.stock.network.model.ReminderData;

public class ReminderLoadResponseListener implements Response.Listener {

    final RemindActivity activity;

    public ReminderLoadResponseListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        applyReminder((ReminderData) response);
    }

    public void applyReminder(ReminderData data) {
        // 涨至触发
        String rise = String.valueOf(data.up);
        // String.valueOf on a float gives "0.0" for zero, so an unset trigger is skipped. For
        // example, up = 0 is left alone, while up = 12.5 becomes "12.5" and is applied.
        if (!rise.equals("0.0")) {
            RemindActivity.setRiseValue(activity, rise);
            // The value is read back from the activity after being set, so restoreValue receives
            // the stored string.
            RemindActivity.restoreValue(activity,
                RemindActivity.getRiseValue(activity),
                RemindActivity.getRiseEdit(activity),
                RemindActivity.getRiseSwitch(activity));
        }
        // 跌至触发
        String fall = String.valueOf(data.down);
        if (!fall.equals("0.0")) {
            RemindActivity.setFallValue(activity, fall);
            RemindActivity.restoreValue(activity,
                RemindActivity.getFallValue(activity),
                RemindActivity.getFallEdit(activity),
                RemindActivity.getFallSwitch(activity));
        }
        // 涨跌幅触发
        String ratio = String.valueOf(data.scale);
        if (!ratio.equals("0.0")) {
            RemindActivity.setRatioValue(activity, ratio);
            RemindActivity.restoreValue(activity,
                RemindActivity.getRatioValue(activity),
                RemindActivity.getRatioEdit(activity),
                RemindActivity.getRatioSwitch(activity));
        }

        // Runs even when all three triggers were zero and nothing was restored.
        RemindActivity.restoreReminders(activity);
    }

}
