package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.MyPositionActivity;
import com.zallabex.stock.MyPositionActivity$PositionItemHolder$$ViewInjector;

/**
 * Debounced click on the row menu's market button, passed on with its view
 * so the holder tells the buttons apart by id.
 */
public class MarketClickListener extends DebouncingOnClickListener {
    final MyPositionActivity$PositionItemHolder$$ViewInjector injector;
    final MyPositionActivity.PositionItemHolder target;

    public MarketClickListener(MyPositionActivity$PositionItemHolder$$ViewInjector injector, MyPositionActivity.PositionItemHolder target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onExpendMenuClick(view);
    }
}
