/*
 * Reselects the trading account when the broadcast arrives, using the app's current list of bound
 * accounts. If the selected account is still bound, it is replaced by the list entry with the same
 * id and selected again. Otherwise the first bound account is chosen. An empty list leaves the
 * selection unchanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.fragment.TradingFragment;
import com.zallabex.stock.network.model.Account;

import java.util.ArrayList;

public class TradingAccountsReceiver extends BroadcastReceiver {

    final TradingFragment fragment;

    public TradingAccountsReceiver(TradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<Account> list = AppContext.INSTANCE.getBoundAccounts();
        if (TradingFragment.getAccount(fragment) != null) {
            boolean found = false;
            for (Account account : list) {
                // The loop does not stop at a match, so with duplicate ids each match is selected
                // in turn and the last one is kept.
                if (account.id.equals(TradingFragment.getAccount(fragment).id)) {
                    // The stored account becomes the list's object, so later reads use that
                    // instance.
                    TradingFragment.setAccount(fragment, account);
                    TradingFragment.selectAccount(fragment, TradingFragment.getAccount(fragment), true);
                    found = true;
                }
            }
            // A non-empty list then selects its first account when the current account
            // was not found in it.
            if (!found && list.size() > 0) {
                TradingFragment.selectAccount(fragment, list.get(0), true);
            }
        } else {
            if (list.size() > 0) {
                TradingFragment.selectAccount(fragment, list.get(0), true);
            }
        }
        // For example, one bound account hides the extend view and two bound accounts show it.
        if (list.size() > 1) {
            fragment.extendView.setVisibility(View.VISIBLE);
        } else {
            fragment.extendView.setVisibility(View.GONE);
        }
    }
}
