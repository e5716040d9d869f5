package unnamed;

import android.view.View;

import com.zallabex.stock.network.TradingAccountManager;
import com.zallabex.stock.widget.OpenAccountDialog;

/**
 * Opens the simulated accounts of every market; taps while an opening is under way send nothing.
 * The refreshed account list arrives at AccountsUpdateListener.
 */
public class OpenAccountClickListener implements View.OnClickListener {

    final OpenAccountDialog dialog;

    public OpenAccountClickListener(OpenAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (OpenAccountDialog.isAccountOpening(dialog)) {
            return;
        }
        OpenAccountDialog.setAccountOpening(dialog, true);
        OpenAccountDialog.showLoadingWindow(dialog);
        TradingAccountManager.getInstance().openMultiAnalogAccount(OpenAccountDialog.getErrorListener(dialog));
    }
}
