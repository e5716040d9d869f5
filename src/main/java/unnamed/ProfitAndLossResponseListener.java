/*
 * Rebuilds the profit-and-loss fragment's stock list from a response. Stocks and baskets are
 * merged into one list and marked by isBasket, then the list is sorted, every loading indicator is
 * ended, and the data is shown. The fragment's allStocks list is replaced on each response rather
 * than appended to.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.HomeActivity;
import com.zallabex.stock.adapter.ProfitLossListAdapter;
import com.zallabex.stock.fragment.ProfitAndLossFragment;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.StockComparator;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.ArrayList;
import java.util.Collections;

public class ProfitAndLossResponseListener implements Response.Listener {
    final ProfitAndLossFragment fragment;
    final LoadingWindow loadingWindow;
    public ProfitAndLossResponseListener(ProfitAndLossFragment thisArg, LoadingWindow loadingWindowArg) {
        fragment = thisArg; loadingWindow = loadingWindowArg;
    }

    @Override
    public void onResponse(Object o) {
        handleProfitLoss((MarketProfitLoss)o);
    }

    public void handleProfitLoss(MarketProfitLoss marketProfitLoss) {
        // A fresh list each time drops entries from earlier responses. A null stocks or baskets
        // array just adds nothing.
        ProfitAndLossFragment.setAllStocks(fragment,new ArrayList<Stock>());
        if (marketProfitLoss.stocks != null) {
            for (Stock stock : marketProfitLoss.stocks) {
                stock.isBasket = false;
                ProfitAndLossFragment.getAllStocks(fragment).add(stock);
            }
        }

        if (marketProfitLoss.baskets != null) {
            for (Stock basket : marketProfitLoss.baskets) {
                basket.isBasket = true;
                ProfitAndLossFragment.getAllStocks(fragment).add(basket);
            }
        }

        // The shared list is sorted by today's percentage. The total view below hands setListData
        // the total-percent type instead.
        StockComparator Comparator = new StockComparator(StockComparator.Type.TodayProfitLossPercent, false);
        Collections.sort(ProfitAndLossFragment.getAllStocks(fragment), Comparator);

        // getActivity returns null while the fragment is detached, so the progress bar is touched
        // only while it is attached.
        if ((HomeActivity) fragment.getActivity() != null) {
            ((HomeActivity) fragment.getActivity()).setProgressBarRight(false);
        }

        ProfitAndLossFragment.setLoading(fragment,false);
        if (loadingWindow != null)
            loadingWindow.dismiss();

        // With the total view on, the data is shown through setListData. Otherwise a new adapter
        // is built over the same list and set on the list view.
        if (ProfitAndLossFragment.isShowTotal(fragment)) {
            fragment.setListData(StockComparator.Type.TotalProfitLossPercent, ProfitAndLossFragment.getAllStocks(fragment), ProfitAndLossFragment.isShowTotal(fragment));
        } else {
            ProfitAndLossFragment.setAdapter(fragment, new ProfitLossListAdapter(fragment.getActivity(),
                    ProfitAndLossFragment.getAllStocks(fragment)));
            ProfitAndLossFragment.getListView(fragment).setAdapter(ProfitAndLossFragment.getAdapter(fragment));
        }
    }
}
