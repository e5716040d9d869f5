/*
 * Binds the view with id list into mList, throwing through findRequiredView if the layout lacks
 * it; reset clears the field again.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class StockDetailShowMoreActivity$$ViewInjector<T extends StockDetailShowMoreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override public void reset(T target) {
    target.mList = null;
  }
}
