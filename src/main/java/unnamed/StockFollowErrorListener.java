/*
 * Routes a failed follow request back to the row's view holder, which receives the APIError
 * through onFollowFailed.
 */
package unnamed;

import com.zallabex.stock.baseadapter.viewholder.StockWithFollowViewHolder;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class StockFollowErrorListener implements HttpManager.ErrorListener {
  final StockWithFollowViewHolder holder;

  public StockFollowErrorListener(StockWithFollowViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onErrorResponse(APIError error) {
    holder.onFollowFailed(error);
  }

}
