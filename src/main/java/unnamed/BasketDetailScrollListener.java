package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.zallabex.stock.BasketDetailActivity;

/**
 * Hides the bottom action bar (follow, share, comments) while the list scrolls down through the
 * stocks, and shows it again when the list scrolls back up.
 */
public class BasketDetailScrollListener implements AbsListView.OnScrollListener {
    final BasketDetailActivity activity;
    private int lastFirstVisibleItem;

    public BasketDetailScrollListener(BasketDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View bar = BasketDetailActivity.getBottomActionBar(activity);
        if (firstVisibleItem > lastFirstVisibleItem) {
            bar.setVisibility(View.GONE);
        } else if (firstVisibleItem < lastFirstVisibleItem) {
            bar.setVisibility(View.VISIBLE);
        }
        lastFirstVisibleItem = firstVisibleItem;
    }
}
