/*
 * Success callback for saving reminder settings. It hands a result back to the screen that opened
 * RemindActivity and then closes it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.zallabex.stock.RemindActivity;
import com.zallabex.stock.network.model.ReminderData;

public class ReminderSaveResponseListener implements Response.Listener {

    final RemindActivity activity;

    public ReminderSaveResponseListener(RemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        saveReminder((ReminderData) response);
    }

    public void saveReminder(ReminderData data) {
        float rise = data.up;
        float fall = data.down;
        float ratio = data.scale;
        // The activity's starting intent is reused as the result, so its existing extras go back
        // together with the new ones.
        Intent intent = activity.getIntent();        //获取已有的intent对象
        Bundle bundle = new Bundle();
        //向bundle对象存入数据
        bundle.putString("counttrycode", "111");
        // True when any of the three saved values is nonzero; for example, up 0, down 9.8, scale 0
        // gives true.
        bundle.putBoolean("has_reminder", rise != 0 || fall != 0 || ratio != 0);
        intent.putExtras(bundle);
        // The result is set before finish so the caller receives it.
        activity.setResult(1, intent);

        activity.finish();
    }
}
