/*
 * Binds the single stockList field of RecommendFragment.FollowStocksViewHolder. updateView fills
 * that list with a new FollowStockAdapter for every bound feed.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.zallabex.stock.widget.LinearListView;

public class RecommendFragment$FollowStocksViewHolder$$ViewInjector<T extends RecommendFragment.FollowStocksViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // stock_list must be the LinearListView widget class, or the cast fails.
    target.stockList = (LinearListView) finder.castView((View) finder.findRequiredView(source, R.id.stock_list, "field 'stockList'"), R.id.stock_list, "field 'stockList'");
  }

  @Override public void reset(T target) {
    target.stockList = null;
  }
}
