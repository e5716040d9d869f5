package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.StockDetailsActivity$BottomBarManager$$ViewInjector;

/**
 * Passes debounced clicks on to the bottom bar manager, which tells buttons apart by the view. The
 * injector reference is stored but not used here.
 */
public class ReminderBtnClickListener extends DebouncingOnClickListener {
    final StockDetailsActivity.BottomBarManager manager;
    final StockDetailsActivity$BottomBarManager$$ViewInjector viewInjector;

    public ReminderBtnClickListener(StockDetailsActivity$BottomBarManager$$ViewInjector stockDetailsActivity$BottomBarManager$$ViewInjector, StockDetailsActivity.BottomBarManager bottomBarManager) {
        this.viewInjector = stockDetailsActivity$BottomBarManager$$ViewInjector;
        this.manager = bottomBarManager;

    }

    @Override
    public void doClick(View view) {
        manager.onBottomBarBtnClick(view);
    }
}
