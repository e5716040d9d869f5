/*
 * Binds the date header holder's one text field, which is read from the view with id date even
 * though the field is named tvTime; reset sets it back to null.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class NotificationFragment$TimeViewHolder$$ViewInjector<T extends com.zallabex.stock.NotificationFragment.TimeViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.date, "field 'tvTime'");
  }

  @Override public void reset(T target) {
    target.tvTime = null;
  }
}
