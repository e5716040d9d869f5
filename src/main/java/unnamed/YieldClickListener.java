package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.MyPositionActivity;
import com.zallabex.stock.MyPositionActivity$SectionHeaderHolder$$ViewInjector;

/**
 * Debounced click on the section header's yield control: switches between
 * today's and the total profit and loss.
 */
public class YieldClickListener extends DebouncingOnClickListener {
    final MyPositionActivity$SectionHeaderHolder$$ViewInjector injector;
    final MyPositionActivity.SectionHeaderHolder target;

    public YieldClickListener(MyPositionActivity$SectionHeaderHolder$$ViewInjector injector, MyPositionActivity.SectionHeaderHolder target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickYield(view);
    }
}
