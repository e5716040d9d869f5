/*
 * Binds the notification screen's views onto its fields: inject looks up the empty-state text and
 * the list by id, casts them and assigns them, and reset sets both fields back to null.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class NotificationFragment$$ViewInjector<T extends com.zallabex.stock.NotificationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.text_empty, "field 'mEmpty'");
    target.mEmpty = (TextView) finder.castView(view, R.id.text_empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = (ListView) finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override public void reset(T target) {
    target.mEmpty = null;
    target.mList = null;
  }
}
