/*
 * OK-button handler for the confirm dialog, whose result listener can keep the dialog open.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.widget.CommonConfirmDialog;

public class ConfirmDialogOkListener implements View.OnClickListener {
    final CommonConfirmDialog dialog;

    public ConfirmDialogOkListener(CommonConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener the dialog just closes; otherwise it closes only when onConfirmOk
        // returns true, so false keeps it open.
        if (dialog.confirmResultListener == null || dialog.confirmResultListener.onConfirmOk()) {
            dialog.dismiss();
        }
    }
}
