/*
 * Fills the notification activity's empty-state text and list fields from the inflated views on
 * inject. It stops with an error if either required id is missing, and nulls both fields on reset
 * so the views can be released.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NotificationActivity$$ViewInjector<T extends com.zallabex.stock.NotificationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mEmpty = finder.castView((View) finder.findRequiredView(source, R.id.text_empty, "field 'mEmpty'"), R.id.text_empty, "field 'mEmpty'");
    target.mList = finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'mList'"), R.id.list, "field 'mList'");
  }

  @Override public void reset(T target) {
    target.mEmpty = null;
    target.mList = null;
  }
}
