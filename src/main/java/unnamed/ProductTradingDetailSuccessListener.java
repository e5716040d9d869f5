/*
 * Loads the bought product into the activity. It stores the whole answer in boughtDetail, flattens
 * the nested section arrays into the activity's sections list, and refreshes the adapter that
 * reads that list.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.InvestmentProductTradingDetailActivity;
import com.zallabex.stock.network.model.InvestmentBoughtDetail;

import java.util.Arrays;

/**
 * The bought product's detail: its section groups are listed one after another.
 */
public class ProductTradingDetailSuccessListener implements Response.Listener<InvestmentBoughtDetail> {
    final InvestmentProductTradingDetailActivity activity;

    public ProductTradingDetailSuccessListener(InvestmentProductTradingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(InvestmentBoughtDetail detail) {
        activity.getLoadingWindow().dismiss();
        activity.boughtDetail = detail;
        // Clearing first makes a repeated answer replace the list instead of appending to it. Null
        // groups are skipped: for example, groups [a, b], null, [c] give a, b, c.
        activity.sections.clear();
        if (detail.sections != null) {
            for (InvestmentBoughtDetail.Section[] group : detail.sections) {
                if (group != null) {
                    activity.sections.addAll(Arrays.asList(group));
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
    }
}
