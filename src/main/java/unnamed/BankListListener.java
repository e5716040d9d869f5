package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.R;
import com.zallabex.stock.SelectBankActivity;
import com.zallabex.stock.network.model.Bank;

import java.util.List;

/**
 * All banks arrived: they are kept and listed under their title, below any bound cards.
 */
public class BankListListener implements Response.Listener<List<Bank>> {

    final SelectBankActivity activity;

    public BankListListener(SelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(List<Bank> banks) {
        SelectBankActivity.getBanks(activity).addAll(banks);
        SelectBankActivity.addItems(activity, R.string.all_banks, banks.toArray());
        SelectBankActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
