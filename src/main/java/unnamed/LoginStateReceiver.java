/*
 * Handles login and logout broadcasts for FollowingMarketFragment. In both cases the stock list is
 * emptied and the current filter is reapplied. The login hint is hidden after a login and shown
 * after a logout.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zallabex.stock.fragment.FollowingMarketFragment;

public class LoginStateReceiver extends BroadcastReceiver {
    final FollowingMarketFragment fragment;

    public LoginStateReceiver(FollowingMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action matches no case and changes nothing. A null action makes the String
        // switch throw NullPointerException.
        switch (intent.getAction()) {
            case "com.zallabex.stock.broadcast.login":
                FollowingMarketFragment.getStocks(fragment).clear();
                // The filter is reapplied after the clear, so anything built from the stock list
                // is recomputed from the empty list.
                FollowingMarketFragment.applyFilter(fragment, FollowingMarketFragment.getFilter(fragment));
                this.fragment.mLoginHint.setVisibility(View.GONE);
                break;
            case "com.zallabex.stock.broadcast.logout":
                FollowingMarketFragment.getStocks(fragment).clear();
                FollowingMarketFragment.applyFilter(fragment, FollowingMarketFragment.getFilter(fragment));
                this.fragment.mLoginHint.setVisibility(View.VISIBLE);
                break;
        }
    }
}
