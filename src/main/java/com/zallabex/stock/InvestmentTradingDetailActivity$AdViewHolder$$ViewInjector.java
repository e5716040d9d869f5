/*
 * Binds an ad row: inject finds the required common_item view in source, casts it to the holder's
 * field type and stores it, and reset clears that single field.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class InvestmentTradingDetailActivity$AdViewHolder$$ViewInjector<T extends com.zallabex.stock.InvestmentTradingDetailActivity.AdViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_item, "field 'commonItem'");
    target.commonItem = finder.castView(view, R.id.common_item, "field 'commonItem'");
  }

  @Override public void reset(T target) {
    target.commonItem = null;
  }
}
