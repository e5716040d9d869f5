package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.account.fragment.OverViewFragment;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.network.model.Stock;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Replaces the positions of the account asked for (plain stocks, then baskets marked as such) and
 * updates the position count and the most-moved cards. An answer for an account that is no longer
 * shown is dropped.
 */
public class PositionsSuccessCallback implements Response.Listener<MarketProfitLoss> {

    final OverViewFragment fragment;
    final Account account;

    public PositionsSuccessCallback(OverViewFragment fragment, Account account) {
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public void onResponse(MarketProfitLoss marketProfitLoss) {
        Account current = OverViewFragment.getAccount(fragment);
        if (current == null || !current.id.equals(account.id)) {
            return;
        }
        ArrayList<Stock> positions = OverViewFragment.getPositions(fragment);
        positions.clear();
        if (marketProfitLoss.stocks != null) {
            positions.addAll(Arrays.asList(marketProfitLoss.stocks));
        }
        if (marketProfitLoss.baskets != null) {
            for (Stock basket : marketProfitLoss.baskets) {
                basket.isBasket = true;
                positions.add(basket);
            }
        }
        OverViewFragment.getUpdater(fragment).updatePositionCount();
    }
}
