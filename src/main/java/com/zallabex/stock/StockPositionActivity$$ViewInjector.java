/*
 * Looks up the required list view by its resource id in source, casts it and stores it on the
 * activity; reset sets that field back to null.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class StockPositionActivity$$ViewInjector<T extends StockPositionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
