package unnamed;

import com.zallabex.stock.widget.TradingAccountSelectDialog;

/**
 * Closes the window once the slide-out animation has run.
 */
public class DismissRunnable implements Runnable {
    final TradingAccountSelectDialog dialog;

    public DismissRunnable(TradingAccountSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        TradingAccountSelectDialog.closeDialog(dialog);
    }
}
