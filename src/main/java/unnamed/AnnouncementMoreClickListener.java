/*
 * Opens the show-more screen listing every announcement for the current stock. That screen
 * receives type code 102, the whole announcement array and the current stock id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.StockDetailShowMoreActivity;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.network.model.StockMarketInfo;

public class AnnouncementMoreClickListener implements View.OnClickListener {
    final StockDetailsActivity.ContentPartManager manager;
    final StockMarketInfo.Announcement[] announcements;

    public AnnouncementMoreClickListener(StockDetailsActivity.ContentPartManager contentPartManager, StockMarketInfo.Announcement[] announcements) {
        this.manager = contentPartManager;
        this.announcements = announcements;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(manager.activity, StockDetailShowMoreActivity.class);
        intent.putExtra("key.type", 102);
        intent.putExtra("key.data", announcements);
        // The stock id is sent here but not by the news show-more listener, which uses type code
        // 101 instead.
        intent.putExtra("key.stock_id", StockDetailsActivity.getStockId(manager.activity));
        manager.activity.startActivity(intent);
    }
}
