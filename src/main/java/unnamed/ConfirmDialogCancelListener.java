/*
 * Cancel-button handler for the confirm dialog: it notifies the optional result listener, then
 * always dismisses the dialog.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.widget.CommonConfirmDialog;

public class ConfirmDialogCancelListener implements View.OnClickListener {
    final CommonConfirmDialog dialog;

    public ConfirmDialogCancelListener(CommonConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, cancel still closes the dialog.
        if (dialog.confirmResultListener != null) {
            dialog.confirmResultListener.onConfirmCancel();
        }
        dialog.dismiss();
    }
}
