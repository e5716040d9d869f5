/*
 * Binds a stock row's name, category, real-time price, change percent and score text onto a
 * StockViewHolder. All five lookups are required, and reset nulls the same five fields.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StockDetailsActivity$StockViewHolder$$ViewInjector<T extends StockDetailsActivity.StockViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stock_name, "field 'stockName'");
    target.stockName = finder.castView(view, R.id.stock_name, "field 'stockName'");
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    // R.id.real_time_price is optional in StockInfoManager's array but required here, so any
    // layout used with this holder must contain it.
    view = finder.findRequiredView(source, R.id.real_time_price, "field 'realtimePrice'");
    target.realtimePrice = finder.castView(view, R.id.real_time_price, "field 'realtimePrice'");
    view = finder.findRequiredView(source, R.id.change_percent, "field 'changePercent'");
    target.changePercent = finder.castView(view, R.id.change_percent, "field 'changePercent'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
  }

  /**
   * Nulls every field inject set so the holder no longer references its row views.
   */
  @Override public void reset(T target) {
    target.stockName = null;
    target.category = null;
    target.realtimePrice = null;
    target.changePercent = null;
    target.score = null;
  }
}
