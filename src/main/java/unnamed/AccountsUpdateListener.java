package unnamed;

import android.view.View;

import com.zallabex.stock.network.TradingAccountManager;
import com.zallabex.stock.widget.OpenAccountDialog;

/**
 * Once the accounts are reloaded after an opening, ends it and, when simulated accounts now exist,
 * swaps the open button for the buttons that go to the A-share and US accounts.
 */
public class AccountsUpdateListener implements TradingAccountManager.OnAccountsUpdateListener {

    final OpenAccountDialog dialog;

    public AccountsUpdateListener(OpenAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAccountsUpdate(TradingAccountManager manager) {
        if (!OpenAccountDialog.isAccountOpening(dialog)) {
            return;
        }
        OpenAccountDialog.setAccountOpening(dialog, false);
        OpenAccountDialog.hideLoadingWindow(dialog);
        if (!manager.getAccounts("analog").isEmpty()) {
            dialog.fl_open.setVisibility(View.GONE);
            dialog.fl_goto_account.setVisibility(View.VISIBLE);
        }
    }
}
