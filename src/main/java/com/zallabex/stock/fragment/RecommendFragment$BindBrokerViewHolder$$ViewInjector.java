/*
 * Binds the feeder header and bind button of RecommendFragment.BindBrokerViewHolder. setView
 * attaches click listeners to bindBroker and photo right after injection, so both must resolve.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendFragment$BindBrokerViewHolder$$ViewInjector<T extends RecommendFragment.BindBrokerViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.feederContainer = (View) finder.findRequiredView(source, R.id.feeder_container, "field 'feederContainer'");
    target.photo = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.photo, "field 'photo'"), R.id.photo, "field 'photo'");
    target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    // The field named bindBroker is bound to the view with id bind_account. Renaming either side
    // means changing this line.
    target.bindBroker = (View) finder.findRequiredView(source, R.id.bind_account, "field 'bindBroker'");
  }

  /**
   * Clears all six fields. The holder's updateView dereferences photo, name, title and time, so it
   * cannot run on a reset holder.
   */
  @Override public void reset(T target) {
    target.feederContainer = null;
    target.photo = null;
    target.name = null;
    target.title = null;
    target.time = null;
    target.bindBroker = null;
  }
}
