/*
 * Defers an activity launch: the activity and intent are captured when the task is built, and
 * startActivity is called only when the task runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zallabex.stock.web.JsInterface;

public class StartActivityTask implements Runnable {
    final JsInterface jsInterface;
    final Activity activity;
    final Intent intent;

    public StartActivityTask(final JsInterface jsInterface, final Activity activity, final Intent intent) {
        this.jsInterface = jsInterface;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // startActivity throws ActivityNotFoundException if nothing matches the intent; it is not
        // caught here.
        activity.startActivity(intent);
    }
}
