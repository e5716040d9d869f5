/*
 * Clears the activity's binding flag, then starts the add-broker screen for a result with request
 * code 1.
 */
package unnamed;

import android.content.Intent;

import com.zallabex.stock.AddBrokerActivity;
import com.zallabex.stock.BindMobileActivity;

class BindMobileAddBrokerRunnable implements Runnable {
    final BindMobileResponseListener outer;

    BindMobileAddBrokerRunnable(BindMobileResponseListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        BindMobileActivity.setBinding(outer.activity, false);
        outer.activity.startActivityForResult(new Intent(outer.activity, AddBrokerActivity.class), 1);
    }
}
