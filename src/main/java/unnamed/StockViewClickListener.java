/*
 * Forwards a click on a stock row to the view holder's onViewClick and passes along the clicked
 * view unchanged.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.baseadapter.viewholder.StockWithFollowViewHolder;

public class StockViewClickListener implements android.view.View.OnClickListener {
  final StockWithFollowViewHolder holder;

  public StockViewClickListener(StockWithFollowViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.onViewClick(v);
  }

}
