/*
 * Opens the show-more screen with the full news array under type code 101. Unlike the announcement
 * version, no stock id is passed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.StockDetailShowMoreActivity;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.network.model.StockMarketInfo;

public class NewsMoreClickListener implements View.OnClickListener {
    final StockDetailsActivity.ContentPartManager manager;
    final StockMarketInfo.StockNews[] news;

    public NewsMoreClickListener(StockDetailsActivity.ContentPartManager contentPartManager, StockMarketInfo.StockNews[] news) {
        this.manager = contentPartManager;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(manager.activity, StockDetailShowMoreActivity.class);
        // The code tells the show-more screen, which both news and announcement lists use, which
        // kind of array it receives.
        intent.putExtra("key.type", 101);
        intent.putExtra("key.data", news);
        manager.activity.startActivity(intent);
    }
}
