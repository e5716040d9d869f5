/*
 * Opens the header feed's url in WebActivity on click, passing it under the extra key key.url.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.WebActivity;
import com.zallabex.stock.fragment.RecommendFragment;

public class UnusualStockHeaderUrlClickListener implements View.OnClickListener {
    @SuppressWarnings("FieldCanBeLocal")
    final RecommendFragment.UnUsualStockHeaderViewHolder holder;

    public UnusualStockHeaderUrlClickListener(RecommendFragment.UnUsualStockHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A feed whose url is null ignores the click and starts no activity.
        if (holder.feed.url != null) {
            holder.fragment.startActivity(
                    new Intent(holder.fragment.activity, WebActivity.class)
                            .putExtra("key.url", holder.feed.url)
            );
        }
    }
}
