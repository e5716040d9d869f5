/*
 * Opens the stock details screen for a hot stock, passing false, its market type, id, cnName and
 * symbol.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.fragment.DiscoverFragment2;

public class HotStockClickListener implements View.OnClickListener {
    final DiscoverFragment2.HotStockViewHolder holder;
    public HotStockClickListener(DiscoverFragment2.HotStockViewHolder holder){this.holder = holder;}

    @Override
    public void onClick(View v) {
        // Reads holder.stock at tap time, so a rebound holder opens whichever stock it holds now.
        StockDetailsActivity.startStockDetailActivity(holder.fragment.activity, false,
                holder.stock.marketType(), holder.stock.id,
                holder.stock.cnName, holder.stock.symbol);
    }


}
