/*
 * Binds the pager and the indicator container onto a PositionHolder; both lookups are required,
 * and reset nulls both fields.
 */
package com.zallabex.stock;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class StockDetailsActivity$PositionHolder$$ViewInjector<T extends StockDetailsActivity.PositionHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts to the field's declared type; ViewPager here is the support-library class
    // imported above.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator_container, "field 'indicatorContainer'");
    target.indicatorContainer = finder.castView(view, R.id.indicator_container, "field 'indicatorContainer'");
  }

  @Override public void reset(T target) {
    target.pager = null;
    target.indicatorContainer = null;
  }
}
