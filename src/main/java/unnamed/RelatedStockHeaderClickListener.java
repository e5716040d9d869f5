/*
 * Opens the full related-stock list when the stock section header is tapped. The current topic id
 * and type are fetched from the activity at click time and sent as key.id and key.type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.RelatedStockListActivity;
import com.zallabex.stock.TopLineActivity;

public class RelatedStockHeaderClickListener implements View.OnClickListener {

  final TopLineActivity.RelatedStockHeaderViewHolder holder;

  public RelatedStockHeaderClickListener(TopLineActivity.RelatedStockHeaderViewHolder viewHolder) {
    holder = viewHolder;
  }

  @Override
  public void onClick(View v) {
    holder.activity.startActivity(new Intent(holder.activity, RelatedStockListActivity.class)
        .putExtra("key.id", TopLineActivity.getId(holder.activity))
        .putExtra("key.type", TopLineActivity.getType(holder.activity)));
  }

}
