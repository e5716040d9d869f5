/*
 * Fills the view fields of RecommendFragment.AddFriendsViewHolder from a row view and clears them
 * in reset. The holder's setView calls ButterKnife.inject only after
 * HandleLastViewViewHolder.setView has found its own marker and divider views.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendFragment$AddFriendsViewHolder$$ViewInjector<T extends RecommendFragment.AddFriendsViewHolder> implements ButterKnife.Injector<T> {
  /**
   * All six ids are required. photo must be a SimpleDraweeView, and name, title, time and content
   * must be TextViews, or the cast fails with an error naming the field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.feederContainer = (View) finder.findRequiredView(source, R.id.feeder_container, "field 'feederContainer'");
    target.photo = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.photo, "field 'photo'"), R.id.photo, "field 'photo'");
    target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
  }

  /**
   * After reset the fields are null. The holder's updateView dereferences them, so it must not run
   * until the holder is injected again.
   */
  @Override public void reset(T target) {
    target.feederContainer = null;
    target.photo = null;
    target.name = null;
    target.title = null;
    target.time = null;
    target.content = null;
  }
}
