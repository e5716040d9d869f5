/*
 * Success callback for market data: it stores the response on the header view, then either shows
 * the no-data warning or redraws the charts. onResponse only delegates, so the public
 * showMarketData can also be called directly with data.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.network.model.MarketData;
import com.zallabex.stock.widget.GroupDetailHeaderView;

public class GroupMarketDataListener implements Response.Listener<MarketData> {
    final GroupDetailHeaderView view;

    public GroupMarketDataListener(GroupDetailHeaderView view) {
        this.view = view;
    }

    @Override
    public void onResponse(MarketData marketData) {
        showMarketData(marketData);
    }

    public void showMarketData(MarketData marketData) {
        // Stored before the emptiness check, so the view keeps the latest response even when its
        // series is empty.
        GroupDetailHeaderView.setMarketData(view, marketData);
        // An empty series shows the warning and hides the loading view.
        if (GroupDetailHeaderView.getMarketData(view).basketMarketData.length == 0) {
            GroupDetailHeaderView.getChartLoadingView(view).setVisibility(View.GONE);
            GroupDetailHeaderView.getNoDataWarningView(view).setVisibility(View.VISIBLE);
        } else {
            GroupDetailHeaderView.getChartLoadingView(view).setVisibility(View.GONE);
            // Charts are redrawn only once a basket is set; without one, the loader is hidden and
            // nothing more happens here.
            if (GroupDetailHeaderView.getBasket(view) != null) {
                GroupDetailHeaderView.refreshCharts(view);
            }
        }
    }
}
