/*
 * Finds the required fancy_basket_more view in the featured-basket header row and stores it
 * untyped, and reset nulls it; FancyBasketHeaderViewHolder.setView injects first and then attaches
 * its click listener to that view.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class DiscoverFragment2$FancyBasketHeaderViewHolder$$ViewInjector<T extends DiscoverFragment2.FancyBasketHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fancy_basket_more, "field 'fancyBasketMore'");
    target.fancyBasketMore = view;
  }

  @Override public void reset(T target) {
    target.fancyBasketMore = null;
  }
}
