/*
 * Binds the stock list and header views of RecommendFragment.UnUsualStocksViewHolder, the
 * filter-type row that shows a titled list of stocks.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.zallabex.stock.widget.LinearListView;

public class RecommendFragment$UnUsualStocksViewHolder$$ViewInjector<T extends RecommendFragment.UnUsualStocksViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // stockList must be a LinearListView, because updateView gives it a new UnUsualStockAdapter
    // for each feed.
    target.stockList = (LinearListView) finder.castView((View) finder.findRequiredView(source, R.id.stock_list, "field 'stockList'"), R.id.stock_list, "field 'stockList'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    // close is required because setView sets a click listener on it immediately after injection.
    target.close = (View) finder.findRequiredView(source, R.id.close, "field 'close'");
    target.tag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tag, "field 'tag'"), R.id.tag, "field 'tag'");
  }

  /**
   * Clears all five fields. The holder's updateView dereferences them, so it cannot run on a reset
   * holder.
   */
  @Override public void reset(T target) {
    target.stockList = null;
    target.title = null;
    target.time = null;
    target.close = null;
    target.tag = null;
  }
}
