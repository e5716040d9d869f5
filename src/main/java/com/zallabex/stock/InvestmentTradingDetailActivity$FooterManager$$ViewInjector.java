/*
 * Binds the footer: inject stores the agreement text view and attaches debouncing click listeners
 * to the finished and trading_record views, which call the target's onFinishedClick and
 * onTradingRecordClick. Those two views are found only for their listeners and are not kept in
 * fields, so reset has just agreement to clear.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class InvestmentTradingDetailActivity$FooterManager$$ViewInjector<T extends com.zallabex.stock.InvestmentTradingDetailActivity.FooterManager> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
    target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
    // A required lookup, so a footer layout without the finished id fails here before either
    // listener is attached.
    view = finder.findRequiredView(source, R.id.finished, "method 'onFinishedClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFinishedClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.trading_record, "method 'onTradingRecordClick'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTradingRecordClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.agreement = null;
  }
}
