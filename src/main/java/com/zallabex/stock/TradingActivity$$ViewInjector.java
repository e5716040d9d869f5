/*
 * Binds the three views TradingActivity marks with InjectView when ButterKnife.inject runs, and
 * clears them on reset. For each id, findRequiredView looks up the view and castView assigns it to
 * the field's type; the field description appears in the error raised when a view is missing.
 */
package com.zallabex.stock;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.widget.ActionBarSubtitle;
import com.zallabex.stock.widget.viewpager.ViewPagerIndicator;

public class TradingActivity$$ViewInjector<T extends TradingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbar_subtitle, "field 'actionBarSubtitle'");
    target.actionBarSubtitle = finder.castView(view, R.id.actionbar_subtitle, "field 'actionBarSubtitle'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  /**
   * Drops the view references so the activity no longer holds them.
   */
  @Override public void reset(T target) {
    target.actionBarSubtitle = null;
    target.indicator = null;
    target.pager = null;
  }
}
