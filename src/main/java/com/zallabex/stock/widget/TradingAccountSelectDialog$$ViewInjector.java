/*
 * Binds the dialog's pager field to the view with id pager in the inflated layout, and clears it
 * on reset; the lookup fails if the layout has no view with that id.
 */
package com.zallabex.stock.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class TradingAccountSelectDialog$$ViewInjector<T extends com.zallabex.stock.widget.TradingAccountSelectDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void reset(T target) {
    target.pager = null;
  }
}
