/*
 * Binds the close and delete views of a NotInterestedPopup by id from the given source, and reset
 * sets both back to null. findRequiredView receives a field description to use in its error when a
 * view is missing.
 */
package com.zallabex.stock.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class NotInterestedPopup$$ViewInjector<T extends com.zallabex.stock.widget.NotInterestedPopup> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = view;
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = view;
  }

  @Override public void reset(T target) {
    target.close = null;
    target.delete = null;
  }
}
