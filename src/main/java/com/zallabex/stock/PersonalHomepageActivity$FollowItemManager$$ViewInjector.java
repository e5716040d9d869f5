/*
 * Fills a follow row holder's six text views (change, price, code, market badge, name and basket
 * label) from its row view during ButterKnife.inject, and nulls them on reset.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class PersonalHomepageActivity$FollowItemManager$$ViewInjector<T extends PersonalHomepageActivity.FollowItemManager> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a row layout missing any of these ids fails injection with the
   * quoted field name instead of leaving a field null.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvUpRangeToNow = finder.castView((View) finder.findRequiredView(source, R.id.uprange_to_now, "field 'tvUpRangeToNow'"), R.id.uprange_to_now, "field 'tvUpRangeToNow'");
    target.tvFocusedPrice = finder.castView((View) finder.findRequiredView(source, R.id.focused_price, "field 'tvFocusedPrice'"), R.id.focused_price, "field 'tvFocusedPrice'");
    target.tvStockCode = finder.castView((View) finder.findRequiredView(source, R.id.stock_code, "field 'tvStockCode'"), R.id.stock_code, "field 'tvStockCode'");
    target.tvStockType = finder.castView((View) finder.findRequiredView(source, R.id.stock_type, "field 'tvStockType'"), R.id.stock_type, "field 'tvStockType'");
    target.tvStockName = finder.castView((View) finder.findRequiredView(source, R.id.stock_name, "field 'tvStockName'"), R.id.stock_name, "field 'tvStockName'");
    target.tvBasketType = finder.castView((View) finder.findRequiredView(source, R.id.basket_type, "field 'tvBasketType'"), R.id.basket_type, "field 'tvBasketType'");
  }

  /**
   * Clearing drops the holder's references to the row's views.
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
