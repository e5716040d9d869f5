/*
 * Opens details for a tapped profit and loss row. It reads the row from the filtered list when the
 * market filter is on, and from the full list otherwise. Basket rows open group details with the
 * whole chosen list and the position; stock rows open stock details with that single item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zallabex.stock.fragment.ProfitAndLossFragment;
import com.zallabex.stock.network.model.Stock;

public class ProfitAndLossItemClickListener implements AdapterView.OnItemClickListener {
    final ProfitAndLossFragment fragment;

    public ProfitAndLossItemClickListener(ProfitAndLossFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as an index into whichever list the filter state selects, so it must be
        // within that list's size.
        if (!ProfitAndLossFragment.isMarketFiltered(fragment)) {
            if (ProfitAndLossFragment.getAllStocks(fragment).get(position).isBasket) {
                fragment.goGroupDetail(ProfitAndLossFragment.getAllStocks(fragment), position);
            } else{
                fragment.goStocksDetails(ProfitAndLossFragment.getAllStocks(fragment).get(position));
            }
        } else {
            if (ProfitAndLossFragment.getFilteredStocks(fragment).get(position).isBasket) {
                fragment.goGroupDetail(ProfitAndLossFragment.getFilteredStocks(fragment), position);
            } else{
                fragment.goStocksDetails(ProfitAndLossFragment.getFilteredStocks(fragment).get(position));
            }

        }
    }
}
