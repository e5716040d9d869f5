package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.zallabex.stock.BuyNoticeActivity;
import com.zallabex.stock.network.model.BuyValidateResult;
import com.zallabex.stock.widget.MessageCertifyDialog;

/**
 * The code was right and the trade went through: logs the event, closes the dialog and the buy
 * screen, and shows the success page with the product and amount.
 */
public class ConfirmSuccessListener implements Response.Listener<BuyValidateResult> {

    final MessageCertifyDialog dialog;

    public ConfirmSuccessListener(MessageCertifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(BuyValidateResult result) {
        MessageCertifyDialog.setSending(dialog, false);
        MessageCertifyDialog.hideLoading(dialog);
        MessageCertifyDialog.sendTrackEvent(dialog, "OrderConfirmed");
        Activity activity = dialog.getActivity();
        dialog.dismiss();
        if (activity != null) {
            Intent intent = new Intent(activity, BuyNoticeActivity.class);
            intent.putExtra(BuyNoticeActivity.STATE, BuyNoticeActivity.SUCCESS);
            intent.putExtra(BuyNoticeActivity.PRODUCT_NAME, MessageCertifyDialog.getProName(dialog));
            intent.putExtra(BuyNoticeActivity.MONEY, MessageCertifyDialog.getMoneyValue(dialog));
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
