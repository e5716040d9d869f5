/*
 * Stores a loaded account detail on the fragment and tags it with the requested account id. It
 * then announces the selection on the event bus and clears the account-loading state and the
 * right-side progress bar.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.R;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.OnAccountSelectedEvent;
import com.zallabex.stock.fragment.TradingFragment;
import com.zallabex.stock.network.model.AccountDetail;

public class TradingAccountDetailListener implements Response.Listener<AccountDetail> {

    final TradingFragment fragment;
    final String accountId;
    final boolean notify;

    public TradingAccountDetailListener(TradingFragment fragment, String accountId, boolean notify) {
        this.fragment = fragment;
        this.accountId = accountId;
        this.notify = notify;
    }

    @Override
    public void onResponse(AccountDetail accountDetail) {
        TradingFragment.setAccountDetail(fragment, accountDetail);
        // The id comes from the request and overwrites whatever the response carried.
        TradingFragment.getAccountDetail(fragment).id = accountId;
        // notify is passed on unchanged in the OnAccountSelectedEvent.
        BusProvider.getInstance().post(new OnAccountSelectedEvent(TradingFragment.getAccount(fragment), TradingFragment.getAccountDetail(fragment), notify));
        TradingFragment.setAccountLoading(fragment, false);
        fragment.setProgressBarRight(false);
        // A null view pager leaves the right icon as it is.
        if (TradingFragment.getViewPager(fragment) != null) {
            int currentItem = TradingFragment.getViewPager(fragment).getCurrentItem();
            // Page 0 gets the refresh icon, and any other page gets resource id 0.
            fragment.setRightIcon(currentItem == 0 ? R.drawable.refresh : 0);
        }
    }
}
