/*
 * Opens a news item in the headline reader and marks it as read. The reader gets the URL, id,
 * title and a "news" type tag. Afterwards, only on the first click, the news id is stored as read
 * in the preferences and the row text is recolored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.R;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.TopLineActivity;
import com.zallabex.stock.network.model.StockMarketInfo;

public class NewsClickListener implements View.OnClickListener {
    final StockDetailsActivity.ContentPartManager manager;
    final StockMarketInfo.StockNews news;
    final TextView view;

    public NewsClickListener(StockDetailsActivity.ContentPartManager contentPartManager, StockMarketInfo.StockNews stockNews, TextView newsItemView) {
        this.manager = contentPartManager;
        this.news = stockNews;
        this.view = newsItemView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(manager.activity, TopLineActivity.class);
        intent.putExtra("key.url", news.url);
        intent.putExtra("key.id", news.id);
        intent.putExtra("key.type", "news");
        intent.putExtra("key.title", news.getTitle());
        manager.activity.startActivity(intent);
        // Checking the flag first keeps repeated clicks from rewriting it. apply() saves the
        // preference in the background without blocking the click.
        if (!StockDetailsActivity.getReadNewsPrefs(manager.activity).getBoolean(news.id, false)) {
            StockDetailsActivity.getReadNewsPrefs(manager.activity).edit().putBoolean(news.id, true).apply();
            view.setTextColor(manager.activity.getResources().getColor(R.color.color_6));
        }
    }
}
