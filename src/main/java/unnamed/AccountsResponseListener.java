/*
 * Takes the accounts from a successful request and stores them in the app-wide context. It
 * replaces the fragment's account list with them, rebuilds the displayed rows, and clears the
 * requesting flag and right progress indicator.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.fragment.BrokerAccountsFragment;
import com.zallabex.stock.network.model.Account;

import java.util.Arrays;

public class AccountsResponseListener implements Response.Listener<Account[]> {
    @Override
    public void onResponse(Account[] accounts) {
        handleAccounts(accounts);
    }

    public void handleAccounts(Account[] accounts) {
        AppContext.INSTANCE.setAccounts(accounts);
        // Clearing before addAll makes the list an exact copy of this response, so repeated
        // refreshes do not pile up duplicates.
        BrokerAccountsFragment.getAccounts(fragment).clear();
        BrokerAccountsFragment.getAccounts(fragment).addAll(Arrays.asList(accounts));
        BrokerAccountsFragment.populateAccounts(
                fragment,
                BrokerAccountsFragment.getAccounts(fragment));
        BrokerAccountsFragment.setRequesting(fragment, false);
        fragment.setProgressBarRight(false);
        fragment.setRightIcon(0);
    }

    public AccountsResponseListener(BrokerAccountsFragment fragment) { this.fragment = fragment; }

    final BrokerAccountsFragment fragment;
}
