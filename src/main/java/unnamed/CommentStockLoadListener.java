/*
 * Receives a stock looked up for a comment row and opens its detail screen. It passes on the index
 * flag, market type, id, name and symbol.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.model.Stock;

public class CommentStockLoadListener implements Response.Listener {
        final RecommendFragment.CommentViewHolder holder;
        public CommentStockLoadListener(RecommendFragment.CommentViewHolder thisArg) { holder = thisArg;  }

        @Override
        public void onResponse(Object response) {
            // The listener is untyped, so the response must be a Stock or this cast throws
            // ClassCastException.
            openStockDetail((Stock) response);
        }

        public void openStockDetail(Stock stock) {
            StockDetailsActivity.startStockDetailActivity(holder.fragment.activity, stock.isIndex,
                    stock.marketType(), stock.id, stock.name, stock.symbol);
        }
    }
