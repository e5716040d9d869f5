/*
 * Binds the activity's required basket_adjust_log_list view to its mList field on inject, failing
 * if the view is missing, and clears that field on reset so the list is no longer referenced.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

public class BasketAdjustLogDetailActivity$$ViewInjector<T extends com.zallabex.stock.BasketAdjustLogDetailActivity>
    implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.basket_adjust_log_list, "field 'mList'");
        target.mList = finder.castView(view, R.id.basket_adjust_log_list, "field 'mList'");
    }

    @Override
    public void reset(T target) {
        target.mList = null;
    }
}
