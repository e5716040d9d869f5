/*
 * Binds the related_basket_count TextView of a basket header holder on inject, and clears that
 * field to null on reset.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class TopLineActivity$RelatedBasketHeaderViewHolder$$ViewInjector<T extends com.zallabex.stock.TopLineActivity.RelatedBasketHeaderViewHolder> implements ButterKnife.Injector<T> {

  /**
   * The view must exist in source, or injection fails.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.related_basket_count, "field 'relatedBasketCount'");
    target.relatedBasketCount = finder.castView(view, R.id.related_basket_count, "field 'relatedBasketCount'");
  }

  public void reset(T target) {
    target.relatedBasketCount = null;
  }
}
