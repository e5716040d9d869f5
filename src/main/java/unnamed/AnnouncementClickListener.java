/*
 * Opens an announcement in a web page and marks it as read. The click builds the page address from
 * the announcement URL with the current stock id filled in, then starts the web screen. If the
 * announcement id is not yet recorded in the read-news preferences, it records it and recolors the
 * list row.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.R;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.WebActivity;
import com.zallabex.stock.network.model.StockMarketInfo;

public class AnnouncementClickListener implements View.OnClickListener {
    final StockDetailsActivity.ContentPartManager manager;
    final StockMarketInfo.Announcement announcement;
    final TextView view;

    public AnnouncementClickListener(StockDetailsActivity.ContentPartManager contentPartManager, StockMarketInfo.Announcement item, TextView newsItemView) {
        this.manager = contentPartManager;
        this.announcement = item;
        this.view = newsItemView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(manager.activity, WebActivity.class);
        // Every "#stockid#" in the announcement URL is replaced with the current stock's id before
        // the URL is sent as the "key.url" extra.
        intent.putExtra("key.url", announcement.getUrl().replace("#stockid#", StockDetailsActivity.getStockId(manager.activity)));
        manager.activity.startActivity(intent);
        // Only the first click on an item writes the flag and recolors the text; later clicks find
        // the flag already true and skip both steps.
        if (!StockDetailsActivity.getReadNewsPrefs(manager.activity).getBoolean(announcement.id, false)) {
            StockDetailsActivity.getReadNewsPrefs(manager.activity).edit().putBoolean(announcement.id, true).apply();
            view.setTextColor(manager.activity.getResources().getColor(R.color.color_6));
        }
    }
}
