/*
 * Answers the account login confirm dialog. OK starts a login on the login model, and cancel moves
 * both the view pager and the tab strip back to page 0.
 */
package unnamed;

import com.zallabex.stock.fragment.TradingFragment;
import com.zallabex.stock.widget.CommonConfirmDialog;

public class TradingConfirmDialogListener implements CommonConfirmDialog.ConfirmResultListener {

    final TradingFragment fragment;

    public TradingConfirmDialogListener(TradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onConfirmOk() {
        TradingFragment.getLoginModel(fragment).login();
        return false;
    }

    @Override
    public void onConfirmCancel() {
        // Both the pager and the tabs are set, so they show the same page.
        TradingFragment.getViewPager(fragment).setCurrentItem(0, true);
        TradingFragment.getTabs(fragment).selectTab(0, true, true);
    }
}
