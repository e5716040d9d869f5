/*
 * Binds the favorites screen's seven views into the activity's fields and later clears them.
 * inject looks each one up by id in source and casts it where the field is narrower than View,
 * such as the edit TextView and the ListView. reset nulls the same fields, so inject must run
 * before any code that reads them.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class FavoritesActivity$$ViewInjector<T extends FavoritesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the library's error when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn'");
    target.backBtn = view;
    view = finder.findRequiredView(source, R.id.actionbar_edit, "field 'editButton'");
    target.editButton = finder.castView(view, R.id.actionbar_edit, "field 'editButton'");
    view = finder.findRequiredView(source, R.id.collection_list, "field 'collectionList'");
    target.collectionList = finder.castView(view, R.id.collection_list, "field 'collectionList'");
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = view;
    view = finder.findRequiredView(source, R.id.select_all, "field 'selectAll'");
    target.selectAll = view;
    view = finder.findRequiredView(source, R.id.delete_selection, "field 'deleteSelection'");
    target.deleteSelection = view;
    view = finder.findRequiredView(source, R.id.no_favorite, "field 'noFavorites'");
    target.noFavorites = view;
  }
  @Override public void reset(T target) {
    target.backBtn = null;
    target.editButton = null;
    target.collectionList = null;
    target.bottomBar = null;
    target.selectAll = null;
    target.deleteSelection = null;
    target.noFavorites = null;
  }
}
