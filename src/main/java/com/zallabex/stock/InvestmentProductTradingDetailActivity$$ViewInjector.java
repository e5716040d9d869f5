/*
 * Binds the trading-detail activity's views. It looks up common_list and stores it in commonList,
 * then attaches click listeners built from the target to btn_back and right_product_detail. Every
 * lookup uses findRequiredView, so a layout missing any of these ids fails injection.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

import unnamed.BackClickListener;
import unnamed.RightDetailClickListener;

public class InvestmentProductTradingDetailActivity$$ViewInjector<T extends InvestmentProductTradingDetailActivity>
    implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_list, "field 'commonList'");
    target.commonList = finder.castView(view, R.id.common_list, "field 'commonList'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackClick'");
    view.setOnClickListener(new BackClickListener(target));
    view = finder.findRequiredView(source, R.id.right_product_detail,
        "method 'onRightProductDetailClick'");
    view.setOnClickListener(new RightDetailClickListener(this,target));
  }
  /**
   * Clears only commonList; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.commonList = null;
  }
}
