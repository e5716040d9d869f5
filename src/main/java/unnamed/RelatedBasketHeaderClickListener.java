/*
 * Opens the full related-basket list when its section header is tapped. The topic activity's id
 * and type are read at click time and passed as the key.id and key.type extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.RelatedBasketListActivity;
import com.zallabex.stock.TopLineActivity;

public class RelatedBasketHeaderClickListener implements View.OnClickListener {

  final TopLineActivity.RelatedBasketHeaderViewHolder holder;

  public RelatedBasketHeaderClickListener(TopLineActivity.RelatedBasketHeaderViewHolder viewHolder) {
    holder = viewHolder;
  }

  @Override
  public void onClick(View v) {
    holder.activity.startActivity(new Intent(holder.activity, RelatedBasketListActivity.class)
        .putExtra("key.id", TopLineActivity.getId(holder.activity)).putExtra("key.type",
            TopLineActivity.getType(holder.activity)));
  }

}
