/*
 * Binds the feeder photo, name, title and time of RecommendFragment.FollowStockHeaderViewHolder.
 * That is the header row FollowStockAdapter creates above a list of stocks.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendFragment$FollowStockHeaderViewHolder$$ViewInjector<T extends RecommendFragment.FollowStockHeaderViewHolder> implements ButterKnife.Injector<T> {
  /**
   * All four views are required. The holder's setView injects and then sets a click listener on
   * the whole header view, not on these fields.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.photo = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.photo, "field 'photo'"), R.id.photo, "field 'photo'");
    target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
  }

  @Override public void reset(T target) {
    target.photo = null;
    target.name = null;
    target.title = null;
    target.time = null;
  }
}
