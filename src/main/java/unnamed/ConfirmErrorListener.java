/*
 * Error callback for the trade confirmation request sent from the code dialog. It clears the
 * dialog's sending flag and loading view, dismisses the dialog, and opens BuyNoticeActivity in its
 * failure state, passing the product name and the server's error text as extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zallabex.stock.BuyNoticeActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.widget.MessageCertifyDialog;

/**
 * The trade was refused: closes the dialog and shows the failure page with the server's message.
 */
public class ConfirmErrorListener implements HttpManager.ErrorListener {

    final MessageCertifyDialog dialog;

    public ConfirmErrorListener(MessageCertifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(APIError error) {
        MessageCertifyDialog.setSending(dialog, false);
        MessageCertifyDialog.hideLoading(dialog);
        // The activity is read before dismiss. If it is null, the dialog has no host and no
        // failure page is started.
        Activity activity = dialog.getActivity();
        dialog.dismiss();
        if (activity != null) {
            Intent intent = new Intent(activity, BuyNoticeActivity.class);
            intent.putExtra(BuyNoticeActivity.STATE, BuyNoticeActivity.FAIL);
            intent.putExtra(BuyNoticeActivity.PRODUCT_NAME, MessageCertifyDialog.getProName(dialog));
            intent.putExtra(BuyNoticeActivity.ERRORMESSAGE, error.errorMessage());
            activity.startActivity(intent);
        }
    }
}
