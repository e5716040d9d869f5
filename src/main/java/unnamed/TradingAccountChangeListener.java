package unnamed;

import com.zallabex.stock.TradingActivity;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.network.TradingAccountManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;

/**
 * When the account manager reports a change (the detail fetched in onCreate has arrived, say),
 * the trading pages get the screen's account and its current detail again over the bus, as the
 * activity's producer gives them.
 */
public class TradingAccountChangeListener implements TradingAccountManager.OnAccountChangeListener {
    final TradingActivity activity;

    public TradingAccountChangeListener(TradingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountChange(Account account, AccountDetail detail) {
        BusProvider.getInstance().post(activity.produceSelectedAccount());
    }
}
