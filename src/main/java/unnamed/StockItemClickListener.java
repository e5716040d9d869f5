/*
 * Opens a new detail screen for a related stock from its list row, using the row view's context
 * and passing only the stock id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.StockDetailsActivity;

public class StockItemClickListener implements View.OnClickListener {
    final StockDetailsActivity.StockViewHolder holder;
    final View view;

    public StockItemClickListener(StockDetailsActivity.StockViewHolder holder, View itemView) {
        this.holder = holder;
        this.view = itemView;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.getContext(), StockDetailsActivity.class);
        // The id is read at click time, so it uses whichever related stock the holder has then.
        intent.putExtra("key.id", holder.relatedStock.id);
        view.getContext().startActivity(intent);
    }
}
