/*
 * Binds the related_stock_count TextView of a stock header holder on inject, and clears that field
 * to null on reset.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class TopLineActivity$RelatedStockHeaderViewHolder$$ViewInjector<T extends com.zallabex.stock.TopLineActivity.RelatedStockHeaderViewHolder> implements ButterKnife.Injector<T> {

  /**
   * The view must exist in source, or injection fails.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.related_stock_count, "field 'relatedStockCount'");
    target.relatedStockCount = finder.castView(view, R.id.related_stock_count, "field 'relatedStockCount'");
  }

  public void reset(T target) {
    target.relatedStockCount = null;
  }
}
