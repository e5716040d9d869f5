/*
 * Dialog click handler that only dismisses the dialog. The stored activity is not used and nothing
 * else happens.
 */
package unnamed;

import android.content.DialogInterface;

import com.zallabex.stock.BrokerAccountDetailActivity;

public class BrokerAccountDialogDismissListener implements DialogInterface.OnClickListener {
    final BrokerAccountDetailActivity activity;

    public BrokerAccountDialogDismissListener(BrokerAccountDetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
