package unnamed;

import android.app.DialogFragment;
import android.view.View;

/**
 * Closes the dialog it belongs to on any click.
 */
public class DismissClickListener implements View.OnClickListener {

    final DialogFragment dialog;

    public DismissClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
