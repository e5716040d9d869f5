package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.account.fragment.OverViewFragment;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.TradingMarketData;

/**
 * Draws the net worth points of the account asked for; an answer for an account that is no longer
 * shown is dropped.
 */
public class NetWorthSuccessCallback implements Response.Listener<TradingMarketData> {

    final OverViewFragment fragment;
    final String accountId;

    public NetWorthSuccessCallback(OverViewFragment fragment, String accountId) {
        this.fragment = fragment;
        this.accountId = accountId;
    }

    @Override
    public void onResponse(TradingMarketData marketData) {
        Account account = OverViewFragment.getAccount(fragment);
        if (account == null || !account.id.equals(accountId)) {
            return;
        }
        OverViewFragment.getUpdater(fragment).drawProfitChart(marketData.datas);
    }
}
