/*
 * Sets PersonalHomepageActivity's mList to the view with id personnal_list, cast to the field's
 * type, when ButterKnife injects the activity, and sets it back to null on reset.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class PersonalHomepageActivity$$ViewInjector<T extends PersonalHomepageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mList = finder.castView((View) finder.findRequiredView(source, R.id.personnal_list, "field 'mList'"), R.id.personnal_list, "field 'mList'");
  }

  @Override public void reset(T target) {
    target.mList = null;
  }
}
