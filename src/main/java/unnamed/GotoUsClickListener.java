package unnamed;

import android.view.View;

import com.zallabex.stock.widget.OpenAccountDialog;

/**
 * Runs the caller's action for the US simulated account, then closes the dialog.
 */
public class GotoUsClickListener implements View.OnClickListener {

    final OpenAccountDialog dialog;

    public GotoUsClickListener(OpenAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        OpenAccountDialog.getOpenUsRunnable(dialog).run();
        dialog.dismiss();
    }
}
