/*
 * Injector for `SearchStockActivity`. `inject` finds the required cancel and back views by id and
 * assigns them to the activity's fields, and `reset` sets both fields back to null.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class SearchStockActivity$$ViewInjector<T extends SearchStockActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.cancel = (View) finder.findRequiredView(source, R.id.btn_cancel, "field 'cancel'");
    target.back = (View) finder.findRequiredView(source, R.id.btn_back, "field 'back'");
  }

  @Override public void reset(T target) {
    target.cancel = null;
    target.back = null;
  }
}
