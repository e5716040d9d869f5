/*
 * Binds the views of an inflated PKMarketDialog layout to the dialog's fields, and clears them
 * again. inject looks up each of fourteen views by resource id in the source, casts it to the type
 * of the matching field and assigns it. reset sets those same fields back to null. The dialog's
 * onCreateView calls ButterKnife.inject, which runs inject, so the two methods must cover the same
 * set of fields.
 */
package com.zallabex.stock.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

/**
 * The type bound lets subclasses of PKMarketDialog reuse these bindings without generating their
 * own.
 */
public class PKMarketDialog$$ViewInjector<T extends PKMarketDialog> implements ButterKnife.Injector<T> {
  /**
   * source is the root view that onCreateView passes to ButterKnife.inject. findRequiredView fails
   * when an id is absent from the layout, and the quoted text names the field in that error.
   * castView then fails if the view's class does not match the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local variable is reused for every lookup, and each find is paired with the cast and
    // assignment that follow it.
    view = finder.findRequiredView(source, R.id.close, "field 'mIVClose'");
    target.mIVClose = finder.castView(view, R.id.close, "field 'mIVClose'");
    view = finder.findRequiredView(source, R.id.me_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.me_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.me_icon1, "field 'marketIcon'");
    target.marketIcon = finder.castView(view, R.id.me_icon1, "field 'marketIcon'");
    view = finder.findRequiredView(source, R.id.fl_all_container, "field 'fl_all_container'");
    target.fl_all_container = finder.castView(view, R.id.fl_all_container, "field 'fl_all_container'");
    view = finder.findRequiredView(source, R.id.ctv_all, "field 'ctv_all'");
    target.ctv_all = finder.castView(view, R.id.ctv_all, "field 'ctv_all'");
    view = finder.findRequiredView(source, R.id.fl_year_container, "field 'fl_year_container'");
    target.fl_year_container = finder.castView(view, R.id.fl_year_container, "field 'fl_year_container'");
    view = finder.findRequiredView(source, R.id.ctv_year, "field 'ctv_year'");
    target.ctv_year = finder.castView(view, R.id.ctv_year, "field 'ctv_year'");
    view = finder.findRequiredView(source, R.id.fl_month_container, "field 'fl_month_container'");
    target.fl_month_container = finder.castView(view, R.id.fl_month_container, "field 'fl_month_container'");
    view = finder.findRequiredView(source, R.id.ctv_month, "field 'ctv_month'");
    target.ctv_month = finder.castView(view, R.id.ctv_month, "field 'ctv_month'");
    view = finder.findRequiredView(source, R.id.fl_today_container, "field 'fl_today_container'");
    target.fl_today_container = finder.castView(view, R.id.fl_today_container, "field 'fl_today_container'");
    view = finder.findRequiredView(source, R.id.ctv_today, "field 'ctv_today'");
    target.ctv_today = finder.castView(view, R.id.ctv_today, "field 'ctv_today'");
    view = finder.findRequiredView(source, R.id.my_uppercent, "field 'selfProportion'");
    target.selfProportion = finder.castView(view, R.id.my_uppercent, "field 'selfProportion'");
    view = finder.findRequiredView(source, R.id.market_uppercent, "field 'marketProportion'");
    target.marketProportion = finder.castView(view, R.id.market_uppercent, "field 'marketProportion'");
    view = finder.findRequiredView(source, R.id.pk_result, "field 'pkResult'");
    target.pkResult = finder.castView(view, R.id.pk_result, "field 'pkResult'");
  }

  /**
   * After reset, any use of these fields throws a NullPointerException until inject runs again on
   * a fresh view.
   */
  @Override public void reset(T target) {
    target.mIVClose = null;
    target.mIcon = null;
    target.marketIcon = null;
    target.fl_all_container = null;
    target.ctv_all = null;
    target.fl_year_container = null;
    target.ctv_year = null;
    target.fl_month_container = null;
    target.ctv_month = null;
    target.fl_today_container = null;
    target.ctv_today = null;
    target.selfProportion = null;
    target.marketProportion = null;
    target.pkResult = null;
  }
}
