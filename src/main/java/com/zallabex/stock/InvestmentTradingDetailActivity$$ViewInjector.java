/*
 * Binds the detail activity's views: inject looks up each view by id in source, casts it where the
 * field's type needs it, and stores it on the target, and reset later nulls the same eleven
 * fields. findRequiredView fails with the quoted description when an id is absent, so every listed
 * id must exist in the content view before inject runs. The right button also gets a click
 * listener that forwards to the target's onRightBtnClick.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class InvestmentTradingDetailActivity$$ViewInjector<T extends com.zallabex.stock.InvestmentTradingDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_list, "field 'productList'");
    target.productList = finder.castView(view, R.id.product_list, "field 'productList'");
    view = finder.findRequiredView(source, R.id.footerView, "field 'footerView'");
    // footerView, actionbarContainer and productLoading are declared as plain View, so the found
    // view is stored directly without castView.
    target.footerView = view;
    view = finder.findRequiredView(source, R.id.ad_list, "field 'adList'");
    target.adList = finder.castView(view, R.id.ad_list, "field 'adList'");
    view = finder.findRequiredView(source, R.id.actionbar_container, "field 'actionbarContainer'");
    target.actionbarContainer = view;
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'");
    target.actionbarTitle = finder.castView(view, R.id.actionbar_title, "field 'actionbarTitle'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onRightBtnClick'");
    // ButterKnife's DebouncingOnClickListener drops a click that follows too soon after the
    // previous one, so a quick double tap opens the daily page once.
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRightBtnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'");
    view = finder.findRequiredView(source, R.id.total_profit, "field 'tvTotalProfit'");
    target.tvTotalProfit = finder.castView(view, R.id.total_profit, "field 'tvTotalProfit'");
    view = finder.findRequiredView(source, R.id.forcast_profit, "field 'tvForcastProfit'");
    target.tvForcastProfit = finder.castView(view, R.id.forcast_profit, "field 'tvForcastProfit'");
    view = finder.findRequiredView(source, R.id.all_asset, "field 'tvAllAsset'");
    target.tvAllAsset = finder.castView(view, R.id.all_asset, "field 'tvAllAsset'");
    view = finder.findRequiredView(source, R.id.product_loading, "field 'productLoading'");
    target.productLoading = view;
  }

  /**
   * Only the field references are released here; the click listener attached to right_btn during
   * inject stays on the view.
   */
  @Override public void reset(T target) {
    target.productList = null;
    target.footerView = null;
    target.adList = null;
    target.actionbarContainer = null;
    target.actionbarTitle = null;
    target.rightBtn = null;
    target.btn_back = null;
    target.tvTotalProfit = null;
    target.tvForcastProfit = null;
    target.tvAllAsset = null;
    target.productLoading = null;
  }
}
