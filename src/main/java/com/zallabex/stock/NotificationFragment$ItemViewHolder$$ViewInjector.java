/*
 * Fills a notification row holder's three text fields from a row view: title, content and time are
 * each found by id, cast to TextView and assigned, and reset clears all three so the holder stops
 * referencing the views.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class NotificationFragment$ItemViewHolder$$ViewInjector<T extends com.zallabex.stock.NotificationFragment.ItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup must succeed, so a row layout missing any of these ids fails here.
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.time, "field 'tvTime'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
