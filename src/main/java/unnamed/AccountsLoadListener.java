/*
 * Handles a successful accounts response on the home screen. It stores the accounts in the shared
 * app context and stamps the last update time and current user id on the activity. Only when tab
 * index 2 is showing does it then pick which of that tab's first three fragments to show.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.HomeActivity;
import com.zallabex.stock.network.model.Account;

import java.util.Date;

public class AccountsLoadListener implements Response.Listener<Account[]> {
    final HomeActivity activity;

    public AccountsLoadListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Account[] accounts) {
        handleAccounts(accounts);
    }

    public void handleAccounts(Account[] items) {
        AppContext.INSTANCE.setAccounts(items);
        HomeActivity.setLastUpdateDate(activity, new Date());
        // Reads getUser() without a null check, so a user must already be set in the app context
        // when this runs.
        HomeActivity.setLastUserId(activity, AppContext.INSTANCE.getUser().id);

        // Choice for tab 2: any account with status 1 selects fragment 0. A non-empty list with
        // none selects fragment 1 through switchToBindAccountFragment. A null or empty list
        // selects fragment 2. Each switch happens only if that fragment is not already current.
        if (HomeActivity.getCurrentTabIndex(activity) == 2) {
            if (items != null && items.length != 0) {
                boolean bound = false;
                for (Account account : items) {
                    if (account.status == 1) {
                        bound = true;
                        break;
                    }
                }
                if (bound) {
                    if (HomeActivity.getCurrentFragment(activity) != HomeActivity.getTabs(activity)[2].fragments.get(0)) {
                        HomeActivity.switchTab(activity, 2, HomeActivity.getTabs(activity)[2].fragments.get(0));
                    }
                } else if (HomeActivity.getCurrentFragment(activity) != HomeActivity.getTabs(activity)[2].fragments.get(1)) {
                    activity.switchToBindAccountFragment();
                }
            } else if (HomeActivity.getCurrentFragment(activity) != HomeActivity.getTabs(activity)[2].fragments.get(2)) {
                HomeActivity.switchTab(activity, 2, HomeActivity.getTabs(activity)[2].fragments.get(2));
            }
        }
    }
}
