/*
 * Binds BuyNoticeActivity's status icon, two status texts and two buttons into its fields with
 * ButterKnife, and reset sets each back to null.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class BuyNoticeActivity$$ViewInjector<T extends BuyNoticeActivity> implements ButterKnife.Injector<T> {
  /**
   * Every view is required and cast to its field's type; the quoted field name identifies which
   * lookup failed. Some layout ids differ from the field names, e.g. R.id.sure fills btn_sure.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_buy_status, "field 'iv_buy_status'");
    target.iv_buy_status = finder.castView(view, R.id.iv_buy_status, "field 'iv_buy_status'");
    view = finder.findRequiredView(source, R.id.buy_status, "field 'tv_buy_status'");
    target.tv_buy_status = finder.castView(view, R.id.buy_status, "field 'tv_buy_status'");
    view = finder.findRequiredView(source, R.id.buy_product, "field 'tv_buy_product'");
    target.tv_buy_product = finder.castView(view, R.id.buy_product, "field 'tv_buy_product'");
    view = finder.findRequiredView(source, R.id.sure, "field 'btn_sure'");
    target.btn_sure = finder.castView(view, R.id.sure, "field 'btn_sure'");
    view = finder.findRequiredView(source, R.id.goon, "field 'btn_goon'");
    target.btn_goon = finder.castView(view, R.id.goon, "field 'btn_goon'");
  }

  @Override public void reset(T target) {
    target.iv_buy_status = null;
    target.tv_buy_status = null;
    target.tv_buy_product = null;
    target.btn_sure = null;
    target.btn_goon = null;
  }
}
