package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.account.fragment.OverViewFragment;
import com.zallabex.stock.event.OnAccountSelectedEvent;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;

/**
 * Shows the detail of the account it was asked for, reloading its chart and positions, and ends
 * any pull-to-refresh. An answer for an account that is no longer shown is dropped.
 */
public class AccountDetailSuccessCallback implements Response.Listener<AccountDetail> {

    final OverViewFragment fragment;
    final String accountId;

    public AccountDetailSuccessCallback(OverViewFragment fragment, String accountId) {
        this.fragment = fragment;
        this.accountId = accountId;
    }

    @Override
    public void onResponse(AccountDetail detail) {
        fragment.ptr.refreshComplete();
        Account account = OverViewFragment.getAccount(fragment);
        if (account == null || !account.id.equals(accountId)) {
            return;
        }
        OverViewFragment.setAccountLoaded(fragment, true);
        fragment.updateAccountDisplay(new OnAccountSelectedEvent(account, detail, true));
    }
}
