/*
 * Stores the date-header row's date view in its TimeViewHolder's tvTime field, requiring that id
 * in the layout, and clears the field on reset.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NotificationActivity$TimeViewHolder$$ViewInjector<T extends com.zallabex.stock.NotificationActivity.TimeViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.date, "field 'tvTime'"), R.id.date, "field 'tvTime'");
  }

  @Override public void reset(T target) {
    target.tvTime = null;
  }
}
