/*
 * Opens the basket list from the featured baskets header, titled with the discover_most_gain
 * string.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.BasketListActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.fragment.DiscoverFragment2;

public class FancyBasketHeaderClickListener implements View.OnClickListener {
    final DiscoverFragment2.FancyBasketHeaderViewHolder holder;
    public FancyBasketHeaderClickListener(DiscoverFragment2.FancyBasketHeaderViewHolder holder){this.holder = holder;}

    @Override
    public void onClick(View v) {
        // Uses getActivity() rather than the activity field used by the item listeners; the title
        // is read from the fragment's resources at click time.
        Intent intent = new Intent(holder.fragment.getActivity(), BasketListActivity.class);
        intent.putExtra("key.title", holder.fragment.getString(R.string.discover_most_gain));
        holder.fragment.startActivity(intent);

    }


}
