/*
 * Fills a GroupManager's dot, time and state fields from a group header view and clears them on
 * reset; each id is required, so the header layout must contain all three.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BasketAdjustLogDetailActivity$GroupManager$$ViewInjector<T extends com.zallabex.stock.BasketAdjustLogDetailActivity.GroupManager>
    implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The dot needs no cast because its field is a plain View; time and state are cast to
        // TextView.
        view = finder.findRequiredView(source, R.id.basket_stocks_adjust_log_group_dot, "field 'dot'");
        target.dot = view;
        view = finder.findRequiredView(source, R.id.basket_adjust_log_group_date, "field 'time'");
        target.time = finder.castView(view, R.id.basket_adjust_log_group_date, "field 'time'");
        view = finder.findRequiredView(source, R.id.basket_adjust_log_group_state, "field 'state'");
        target.state = finder.castView(view, R.id.basket_adjust_log_group_state, "field 'state'");
    }

    @Override
    public void reset(T target) {
        target.dot = null;
        target.time = null;
        target.state = null;
    }
}
