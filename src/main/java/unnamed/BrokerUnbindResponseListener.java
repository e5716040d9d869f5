/*
 * After a successful unbind, this puts a success state on the loading window. After 1000 ms it
 * runs BrokerUnbindFinishRunnable, which sets the result and closes the screen. The screen stays
 * open with the success state shown during that delay.
 */
package unnamed;

import android.os.Handler;

import com.android.volley.Response;
import com.zallabex.stock.BrokerAccountDetailActivity;
import com.zallabex.stock.widget.LoadingWindow;

public class BrokerUnbindResponseListener implements Response.Listener<Object> {
    final BrokerAccountDetailActivity activity;
    final LoadingWindow loadingWindow;

    public BrokerUnbindResponseListener(BrokerAccountDetailActivity context, LoadingWindow loadingWindow) {
        activity = context;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onResponse(Object response) {
        loadingWindow.setState(2, "解绑成功", 800);
        new Handler().postDelayed(new BrokerUnbindFinishRunnable(this), 1000);
    }

}
