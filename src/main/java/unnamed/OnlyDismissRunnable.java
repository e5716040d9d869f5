package unnamed;

import com.zallabex.stock.widget.TradingAccountSelectOnlyDialog;

/**
 * Closes the window once the slide-out animation has run.
 */
public class OnlyDismissRunnable implements Runnable {
    final TradingAccountSelectOnlyDialog dialog;

    public OnlyDismissRunnable(TradingAccountSelectOnlyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        TradingAccountSelectOnlyDialog.closeDialog(dialog);
    }
}
