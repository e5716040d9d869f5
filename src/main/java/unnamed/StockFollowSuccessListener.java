/*
 * Routes a successful follow response to the row's view holder. onResponse calls
 * handleFollowedStock, which hands the returned Stock to onFollowSuccess unchanged.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.baseadapter.viewholder.StockWithFollowViewHolder;
import com.zallabex.stock.network.model.Stock;

public class StockFollowSuccessListener implements Response.Listener<Stock> {
  final StockWithFollowViewHolder holder;

  public StockFollowSuccessListener(StockWithFollowViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onResponse(Stock response) {
    handleFollowedStock(response);
  }

  public void handleFollowedStock(Stock stock) {
    holder.onFollowSuccess(stock);
  }

}
