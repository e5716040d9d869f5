/*
 * Forwards a debounced tap to the PositionItemHolder the listener was built with, so each listener
 * is tied to one row holder; the clicked view is dropped because onNameAreaClick takes no
 * arguments.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.MyPositionActivity;
import com.zallabex.stock.MyPositionActivity$PositionItemHolder$$ViewInjector;

/**
 * Debounced click on a position row's name area: opens the stock's detail screen.
 */
public class NameAreaClickListener extends DebouncingOnClickListener {
    final MyPositionActivity$PositionItemHolder$$ViewInjector injector;
    final MyPositionActivity.PositionItemHolder target;

    public NameAreaClickListener(MyPositionActivity$PositionItemHolder$$ViewInjector injector, MyPositionActivity.PositionItemHolder target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onNameAreaClick();
    }
}
