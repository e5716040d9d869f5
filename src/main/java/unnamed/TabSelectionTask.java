/*
 * Picks the initial content tab on the detail screen from the market info by checking a radio
 * button and placing the indicator. The branches are tried in order. Index market types get tab 0.
 * Stocks with neither news nor announcements get tab 4 with the indicator hidden. Stocks without
 * news get tab 3, and all others get tab 2.
 */
package unnamed;

import android.widget.RadioButton;

import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.network.model.StockMarketInfo;

import org.apache.commons.lang3.ArrayUtils;

public class TabSelectionTask implements Runnable {
    final StockDetailsActivity.ContentPartManager manager;
    final StockMarketInfo marketInfo;

    public TabSelectionTask(StockDetailsActivity.ContentPartManager newsManager, StockMarketInfo marketInfo) {
        this.manager = newsManager;
        this.marketInfo = marketInfo;
    }

    @Override
    public void run() {
        // Index types take tab 0 even when news exists.
        if (StockDetailsActivity.marketTypeOf(manager.activity) == StockDetailsActivity.STOCK_TYPE_INDEX_US ||
                StockDetailsActivity.marketTypeOf(manager.activity) == StockDetailsActivity.STOCK_TYPE_INDEX) {
            StockDetailsActivity.ContentPartManager.moveTabIndicator(manager, 0, true);
            ((RadioButton) manager.tabs.getChildAt(0)).setChecked(true);
        } else if (ArrayUtils.isEmpty(marketInfo.news)
                && ArrayUtils.isEmpty(marketInfo.announcements)) {
            // ArrayUtils.isEmpty treats null and zero-length arrays alike, so missing lists count
            // as empty.
            StockDetailsActivity.ContentPartManager.hideIndicator(manager);
            ((RadioButton) manager.tabs.getChildAt(4)).setChecked(true);
        } else if (ArrayUtils.isEmpty(marketInfo.news)) {
            // For example, no news with two announcements ends here at tab 3.
            StockDetailsActivity.ContentPartManager.moveTabIndicator(manager, 3, true);
            ((RadioButton) manager.tabs.getChildAt(3)).setChecked(true);
        } else {
            ((RadioButton) manager.tabs.getChildAt(2)).setChecked(true);
            // In this branch the button is checked before the indicator moves, the reverse of the
            // other branches.
            StockDetailsActivity.ContentPartManager.moveTabIndicator(manager, 2, true);
        }
    }
}
