/*
 * Dialog click handler that calls the activity's unbindAccount, whatever dialog or button index is
 * passed in.
 */
package unnamed;

import android.content.DialogInterface;

import com.zallabex.stock.BrokerAccountDetailActivity;

public class BrokerAccountConfirmListener implements DialogInterface.OnClickListener {
    final BrokerAccountDetailActivity activity;

    public BrokerAccountConfirmListener(BrokerAccountDetailActivity context) {
        activity = context;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        BrokerAccountDetailActivity.unbindAccount(activity);
    }
}
