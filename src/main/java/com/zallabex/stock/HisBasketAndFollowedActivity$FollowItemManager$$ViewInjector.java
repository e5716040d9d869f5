/*
 * Fills the six text fields of a followed-item row holder from one inflated row view, finding each
 * id as required and casting it, while reset nulls the same six fields.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class HisBasketAndFollowedActivity$FollowItemManager$$ViewInjector<T extends HisBasketAndFollowedActivity.FollowItemManager> implements ButterKnife.Injector<T> {
  /**
   * Runs once per inflated row, from the FollowItemManager constructor; recycled rows keep their
   * holder in the view tag, so this lookup is not repeated when a row is reused.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.uprange_to_now, "field 'tvUpRangeToNow'");
    target.tvUpRangeToNow = finder.castView(view, R.id.uprange_to_now, "field 'tvUpRangeToNow'");
    view = finder.findRequiredView(source, R.id.focused_price, "field 'tvFocusedPrice'");
    target.tvFocusedPrice = finder.castView(view, R.id.focused_price, "field 'tvFocusedPrice'");
    view = finder.findRequiredView(source, R.id.stock_code, "field 'tvStockCode'");
    target.tvStockCode = finder.castView(view, R.id.stock_code, "field 'tvStockCode'");
    view = finder.findRequiredView(source, R.id.stock_type, "field 'tvStockType'");
    target.tvStockType = finder.castView(view, R.id.stock_type, "field 'tvStockType'");
    view = finder.findRequiredView(source, R.id.stock_name, "field 'tvStockName'");
    target.tvStockName = finder.castView(view, R.id.stock_name, "field 'tvStockName'");
    view = finder.findRequiredView(source, R.id.basket_type, "field 'tvBasketType'");
    target.tvBasketType = finder.castView(view, R.id.basket_type, "field 'tvBasketType'");
  }

  /**
   * Every field that inject assigns is cleared here, so the holder stops referencing the row's
   * views.
   */
  @Override public void reset(T target) {
    target.tvUpRangeToNow = null;
    target.tvFocusedPrice = null;
    target.tvStockCode = null;
    target.tvStockType = null;
    target.tvStockName = null;
    target.tvBasketType = null;
  }
}
