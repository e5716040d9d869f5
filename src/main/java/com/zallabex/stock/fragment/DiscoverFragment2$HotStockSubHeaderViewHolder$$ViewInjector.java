/*
 * Fills the header of one hot-stock group: the subtitle is cast to TextView and the divider is
 * stored as a plain View, and reset clears both. HotStockSubHeaderViewHolder.setView injects
 * through this, and updateView then writes the group title.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class DiscoverFragment2$HotStockSubHeaderViewHolder$$ViewInjector<T extends DiscoverFragment2.HotStockSubHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_stock_sub_title, "field 'hotStockSubTitle'");
    target.hotStockSubTitle = finder.castView(view, R.id.hot_stock_sub_title, "field 'hotStockSubTitle'");
    // The divider is required, so the group header layout must contain the shared divider id even
    // though the holder never writes to it.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  @Override public void reset(T target) {
    target.hotStockSubTitle = null;
    target.divider = null;
  }
}
