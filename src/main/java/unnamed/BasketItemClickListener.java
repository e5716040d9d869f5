/*
 * Opens the basket detail screen when a basket row is tapped, passing the basket id and its
 * contest value as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.TopLineActivity;

public class BasketItemClickListener implements View.OnClickListener {
  final TopLineActivity.BasketViewHolder holder;

  public BasketItemClickListener(TopLineActivity.BasketViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // The basket is read from the holder at click time, so a recycled holder opens the basket it
    // currently shows.
    Intent intent = new Intent(holder.activity, BasketDetailActivity.class);
    intent.putExtra("key.id", holder.basket.id);
    intent.putExtra("key.type", holder.basket.contest);
    holder.activity.startActivity(intent);
  }

}
