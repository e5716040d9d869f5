/*
 * Acts on the check of a trading account's login. A valid result does nothing, while an invalid
 * one clears the login model's password and shows the account login dialog.
 */
package unnamed;

import com.zallabex.stock.fragment.TradingFragment;
import com.zallabex.stock.viewmodel.AccountLoginPresentationModel;

public class TradingAccountCheckListener implements AccountLoginPresentationModel.AccountCheckLoginResultListener {

    final TradingFragment fragment;

    public TradingAccountCheckListener(TradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckResult(boolean isValid) {
        if (!isValid) {
            // The password is set to empty before the dialog opens.
            TradingFragment.getLoginModel(fragment).setPassword("");
            fragment.showAccountLoginDialog();
        }
    }
}
