package unnamed;

import android.view.View;

import com.zallabex.stock.widget.OpenAccountDialog;

/**
 * Runs the caller's action for the A-share simulated account, then closes the dialog.
 */
public class GotoAClickListener implements View.OnClickListener {

    final OpenAccountDialog dialog;

    public GotoAClickListener(OpenAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        OpenAccountDialog.getOpenARunnable(dialog).run();
        dialog.dismiss();
    }
}
