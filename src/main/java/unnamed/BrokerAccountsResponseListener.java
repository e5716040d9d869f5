/*
 * Takes the broker account array from a Volley response, opens the broker accounts screen with it,
 * and then dismisses the loading window. onResponse only forwards to handleAccounts, which does
 * all the work and can also be called directly with an array.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.zallabex.stock.BrokerAccountsActivity;
import com.zallabex.stock.fragment.MeFragment;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.widget.LoadingWindow;

public class BrokerAccountsResponseListener implements Response.Listener<Account[]> {
    final MeFragment fragment;
    final LoadingWindow loadingWindow;

    public BrokerAccountsResponseListener(MeFragment fragment, LoadingWindow loadingWindow) {
        this.fragment = fragment;
        this.loadingWindow = loadingWindow;
    }

    @Override
    public void onResponse(Account[] r) {
        handleAccounts(r);
    }

    public void handleAccounts(Account[] accounts){
        if (fragment.getActivity() != null) {
            Intent i = new Intent(fragment.getActivity(), BrokerAccountsActivity.class);
            Bundle bundle = new Bundle();
            // The array is put in the bundle as a parcelable array under "key.accounts", so
            // whatever reads the intent has to use that same key.
            bundle.putParcelableArray("key.accounts", accounts);
            i.putExtras(bundle);
            fragment.startActivity(i);
        }
        // This line is outside the activity check, so the window is dismissed even when the
        // fragment is detached and no screen is opened.
        loadingWindow.dismiss();
    }
}
