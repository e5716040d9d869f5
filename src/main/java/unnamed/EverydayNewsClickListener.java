/*
 * Opens one daily news item in the in-app web activity and records it as read in the fragment's
 * read-news preferences, keyed by news id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.WebActivity;
import com.zallabex.stock.fragment.DiscoverFragment2;
import com.zallabex.stock.network.HttpManager;

public class EverydayNewsClickListener implements View.OnClickListener {
    final DiscoverFragment2.EverydayNewsViewHolder holder;

    public EverydayNewsClickListener(DiscoverFragment2.EverydayNewsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.fragment.activity, WebActivity.class);
        // The URL is the H5 base plus "/topics/" plus the id; for id "42" it ends in "/topics/42".
        intent.putExtra("key.url", HttpManager.URL.H5_BASE + "/topics/" + holder.news.id);
        holder.fragment.startActivity(intent);

        // Mark the news item as read and grey out its title
        if (!DiscoverFragment2.getReadNewsPrefs(holder.fragment).getBoolean(holder.news.id, false)) {
            // Written only on the first tap; apply saves in the background, and the title is
            // greyed at once instead of waiting for a rebind.
            DiscoverFragment2.getReadNewsPrefs(holder.fragment).edit().putBoolean(holder.news.id, true).apply();
            holder.newsTitle.setTextColor(holder.fragment.getResources().getColor(R.color.color_6));
        }
    }
}
