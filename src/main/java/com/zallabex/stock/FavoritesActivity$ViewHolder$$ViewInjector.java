/*
 * Fills a favorites row holder with its checkbox and four text views, each cast to its field type,
 * and clears them again in reset. FavoritesActivity.ViewHolder.setView reaches it through
 * ButterKnife.inject, so the fields are set before setView attaches its listeners.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class FavoritesActivity$ViewHolder$$ViewInjector<T extends FavoritesActivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }
  /**
   * Only the holder's references are dropped; the row view itself is left untouched.
   */
  @Override public void reset(T target) {
    target.checkBox = null;
    target.title = null;
    target.category = null;
    target.source = null;
    target.time = null;
  }
}
