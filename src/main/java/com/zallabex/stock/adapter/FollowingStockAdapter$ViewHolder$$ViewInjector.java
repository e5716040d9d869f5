/*
 * Copies the views of one inflated row into the matching fields of a following-list row holder,
 * and clears them again. inject looks up each field's view by id in the source and fails with the
 * quoted field description if the id is missing or the view has the wrong type. reset sets every
 * field back to null so the holder stops referring to the row's views.
 */
package com.zallabex.stock.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class FollowingStockAdapter$ViewHolder$$ViewInjector<T extends FollowingStockAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The finder hides where views are looked up, so the same code works for whatever source is
   * passed in, here the row view given to the holder's constructor.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.stockName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stock_name, "field 'stockName'"), R.id.stock_name, "field 'stockName'");
    target.entitySymbol = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.entitySymbol, "field 'entitySymbol'"), R.id.entitySymbol, "field 'entitySymbol'");
    target.currentPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.current_price_tv, "field 'currentPrice'"), R.id.current_price_tv, "field 'currentPrice'");
    target.changePercent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.change_percent, "field 'changePercent'"), R.id.change_percent, "field 'changePercent'");
    target.isBasketContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.igroup_container, "field 'isBasketContainer'"), R.id.igroup_container, "field 'isBasketContainer'");
    // isBasket is declared as a plain View, so it needs no cast step.
    target.isBasket = (View) finder.findRequiredView(source, R.id.isgroup, "field 'isBasket'");
    target.marketSign = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.market_sign, "field 'marketSign'"), R.id.market_sign, "field 'marketSign'");
  }

  @Override public void reset(T target) {
    target.stockName = null;
    target.entitySymbol = null;
    target.currentPrice = null;
    target.changePercent = null;
    target.isBasketContainer = null;
    target.isBasket = null;
    target.marketSign = null;
  }
}
