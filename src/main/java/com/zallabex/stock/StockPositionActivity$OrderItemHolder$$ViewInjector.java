/*
 * Fills the five text view fields of an order row holder from a row view, and reset sets them back
 * to null; the holder's constructor runs this through ButterKnife.inject.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class StockPositionActivity$OrderItemHolder$$ViewInjector<T extends StockPositionActivity.OrderItemHolder>
        implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All five ids are required, so the row layout must define each of them or injection fails for
    // that row.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'");
    target.tvAction = finder.castView(view, R.id.tv_action, "field 'tvAction'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
  }

  /**
   * Undoes every assignment made by inject.
   */
  @Override public void reset(T target) {
    target.tvTime = null;
    target.tvAction = null;
    target.tvQuantity = null;
    target.tvPrice = null;
    target.tvAmount = null;
  }
}
