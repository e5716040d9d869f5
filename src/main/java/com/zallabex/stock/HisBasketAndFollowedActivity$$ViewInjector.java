/*
 * Binds the activity's six annotated view fields to views in its layout. inject looks up each id
 * in source and casts the view to the field's type; the quoted field name is what the finder
 * reports if that view is missing. reset sets the same fields back to null.
 * ButterKnife.inject(this) in the activity's onCreate runs inject after setContentView.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class HisBasketAndFollowedActivity$$ViewInjector<T extends HisBasketAndFollowedActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title_name, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.personal_homepage_return_ib, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.personal_homepage_return_ib, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.plvlist, "field 'plvList'");
    target.plvList = finder.castView(view, R.id.plvlist, "field 'plvList'");
    view = finder.findRequiredView(source, R.id.stock_indicate_item, "field 'stockItem'");
    target.stockItem = finder.castView(view, R.id.stock_indicate_item, "field 'stockItem'");
    view = finder.findRequiredView(source, R.id.market_selection_container, "field 'selContainer'");
    target.selContainer = finder.castView(view, R.id.market_selection_container, "field 'selContainer'");
    view = finder.findRequiredView(source, R.id.indicate_item_market_selection, "field 'market'");
    target.market = finder.castView(view, R.id.indicate_item_market_selection, "field 'market'");
  }

  /**
   * Clears exactly the fields inject assigns, so a field added to inject also needs a line here.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.plvList = null;
    target.stockItem = null;
    target.selContainer = null;
    target.market = null;
  }
}
