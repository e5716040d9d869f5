/*
 * Opens the detail screen for a featured basket, passing its basketId as "key.id" and its contest
 * value as "key.type", the same extras ExpertStockClickListener sends to BasketDetailActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.fragment.DiscoverFragment2;

public class FancyBasketClickListener implements View.OnClickListener {
    final DiscoverFragment2.FancyBasketViewHolder holder;
    public FancyBasketClickListener(DiscoverFragment2.FancyBasketViewHolder holder){this.holder = holder;}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.fragment.activity, BasketDetailActivity.class);
        intent.putExtra("key.id", holder.featuredBasket.basketId);
        intent.putExtra("key.type", holder.featuredBasket.contest);
        holder.fragment.startActivity(intent);
    }
}
