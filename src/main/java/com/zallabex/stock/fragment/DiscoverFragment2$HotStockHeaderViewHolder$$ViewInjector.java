/*
 * Finds the required hot_stock_more view in the hot-stocks header row and stores it untyped, and
 * reset nulls it; HotStockHeaderViewHolder.setView injects first and then attaches its click
 * listener to that view.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class DiscoverFragment2$HotStockHeaderViewHolder$$ViewInjector<T extends DiscoverFragment2.HotStockHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_stock_more, "field 'hotStockMore'");
    target.hotStockMore = view;
  }

  @Override public void reset(T target) {
    target.hotStockMore = null;
  }
}
