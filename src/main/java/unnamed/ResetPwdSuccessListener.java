/*
 * Success callback for the reset request. It switches the loading window to state 2 with a success
 * message for 1000 ms, then posts DelayedFinishRunnable after the same 1000 ms delay to close the
 * screen.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.ResetPwdActivity;
import com.zallabex.stock.widget.LoadingWindow;

public class ResetPwdSuccessListener implements Response.Listener<Object> {

    final ResetPwdActivity activity;
    final LoadingWindow window;

    public ResetPwdSuccessListener(ResetPwdActivity activity, LoadingWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onResponse(Object response) {
        window.setState(2, "重置密码成功", 1000);
        // A Handler created this way binds to the calling thread's looper, so this must run on a
        // thread that has one, such as the main thread.
        new android.os.Handler().postDelayed(new DelayedFinishRunnable(this), 1000);
    }

}
