/*
 * Completes a successful unbind. It sets result code 100, dismisses the loading window, clears the
 * unbinding flag and finishes the activity.
 */
package unnamed;

import com.zallabex.stock.BrokerAccountDetailActivity;

class BrokerUnbindFinishRunnable implements Runnable {
    final BrokerUnbindResponseListener outer;

    BrokerUnbindFinishRunnable(BrokerUnbindResponseListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        // The result is set before finish, so the calling screen receives code 100.
        outer.activity.setResult(100);
        outer.loadingWindow.dismiss();
        BrokerAccountDetailActivity.setUnbinding(outer.activity, false);
        outer.activity.finish();
    }
}
