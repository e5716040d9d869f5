package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.R;
import com.zallabex.stock.SelectBankActivity;
import com.zallabex.stock.network.model.UsedBank;

import java.util.List;

/**
 * The user's bound cards arrived. Shown alone (ONLY_USED_BANKS), they fill the list without a
 * header, or the empty state shows when there are none. To pick a bank, they head the list under
 * their own title and all banks are loaded below them.
 */
public class UsedBankListListener implements Response.Listener<List<UsedBank>> {

    final SelectBankActivity activity;

    public UsedBankListListener(SelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(List<UsedBank> usedBanks) {
        SelectBankActivity.getLoadingWindow(activity).dismiss();
        if (SelectBankActivity.isOnlyUsedBanks(activity)) {
            if (usedBanks.isEmpty()) {
                SelectBankActivity.showEmptyState(activity);
            } else {
                SelectBankActivity.addItems(activity, -1, usedBanks.toArray());
                SelectBankActivity.getAdapter(activity).notifyDataSetChanged();
            }
        } else {
            if (!usedBanks.isEmpty()) {
                SelectBankActivity.addItems(activity, R.string.used_banks, usedBanks.toArray());
                SelectBankActivity.getAdapter(activity).notifyDataSetChanged();
            }
            SelectBankActivity.loadAllBanks(activity);
        }
    }
}
