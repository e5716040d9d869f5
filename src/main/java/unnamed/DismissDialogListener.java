/*
 * Dialog button handler that closes the dialog it belongs to, whichever button index was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.zallabex.stock.AboutActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    final AboutActivity activity;

    public DismissDialogListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
