package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.InvestmentTradingRecordActivity;
import com.zallabex.stock.network.model.InvestmentTradingRecord;

import java.util.Arrays;

/**
 * One page of trading records: appended to the list. An empty page means there is no more.
 */
public class RecordsLoadedListener implements Response.Listener<InvestmentTradingRecord[]> {
    final InvestmentTradingRecordActivity activity;

    public RecordsLoadedListener(InvestmentTradingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(InvestmentTradingRecord[] records) {
        boolean hasMore = records != null && records.length > 0;
        if (hasMore) {
            activity.records.addAll(Arrays.asList(records));
        }
        activity.adapter.endLoadMore(hasMore);
    }
}
