/*
 * Runnable that holds an activity and a prepared Intent and launches it later, at the moment run
 * is called rather than at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zallabex.stock.web.JsInterface;

public class StartIntentActivityTask implements Runnable {
    final JsInterface jsInterface;
    final Activity activity;
    final Intent intent;

    public StartIntentActivityTask(final JsInterface jsInterface, final Activity activity, final Intent intent) {
        this.jsInterface = jsInterface;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        // An intent that no activity can handle makes startActivity throw
        // ActivityNotFoundException, which propagates to the caller of run.
        activity.startActivity(intent);
    }
}
