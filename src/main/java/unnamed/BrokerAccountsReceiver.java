package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallabex.stock.BaseActivity;
import com.zallabex.stock.fragment.BrokerAccountsFragment;

public class BrokerAccountsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Resets the title bar to plain style with both icons cleared (0) whenever the broadcast
        // arrives.
        fragment.setupActionBar(BaseActivity.TitleBarStyle.Plain);
        fragment.setRightIcon(0);
        fragment.setLeftIcon(0);
        fragment.setTitle("绑定券商");
    }

    public BrokerAccountsReceiver(BrokerAccountsFragment fragment) { this.fragment = fragment; }

    final BrokerAccountsFragment fragment;
}
