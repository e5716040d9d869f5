/*
 * Fills one hot-stock row with its name, price and change-percent text views, all required and
 * cast to TextView, and reset clears all three. HotStockViewHolder.setView injects through this
 * before it sets the row click listener, and updateView later fills the price fields from the
 * fragment's stocksById map.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class DiscoverFragment2$HotStockViewHolder$$ViewInjector<T extends DiscoverFragment2.HotStockViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup names its field in the description, so a missing id fails with that field's name
    // instead of surfacing later as a null view.
    view = finder.findRequiredView(source, R.id.hot_stock_name, "field 'hotStockName'");
    target.hotStockName = finder.castView(view, R.id.hot_stock_name, "field 'hotStockName'");
    view = finder.findRequiredView(source, R.id.hot_stock_change, "field 'hotStockChange'");
    target.hotStockChange = finder.castView(view, R.id.hot_stock_change, "field 'hotStockChange'");
    view = finder.findRequiredView(source, R.id.hot_stock_change_percent, "field 'hotStockChangePercent'");
    target.hotStockChangePercent = finder.castView(view, R.id.hot_stock_change_percent, "field 'hotStockChangePercent'");
  }

  @Override public void reset(T target) {
    target.hotStockName = null;
    target.hotStockChange = null;
    target.hotStockChangePercent = null;
  }
}
