/*
 * Toggles the follow state of the stock shown in a row by passing the holder's stock id and its
 * current followed flag back to the holder.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.baseadapter.viewholder.StockWithFollowViewHolder;

public class StockFollowClickListener implements android.view.View.OnClickListener {
  final StockWithFollowViewHolder holder;

  public StockFollowClickListener(StockWithFollowViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.toggleFollowState(holder.stockId(), holder.hasFollowed());
  }
}
