/*
 * Looks up the title, content and time text views inside one notification row and stores them on
 * its ItemViewHolder. Each lookup is required, so a row layout lacking any of the three ids fails
 * at injection rather than later when bind writes text. Reset nulls all three fields.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NotificationActivity$ItemViewHolder$$ViewInjector<T extends com.zallabex.stock.NotificationActivity.ItemViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'tvTitle'"), R.id.title, "field 'tvTitle'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'tvContent'"), R.id.content, "field 'tvContent'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'tvTime'"), R.id.time, "field 'tvTime'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
