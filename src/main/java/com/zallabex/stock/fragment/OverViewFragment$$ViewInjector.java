/*
 * Finds the fragment's pull-to-refresh frame and list view in the given source and stores each,
 * cast to its field type. findRequiredView throws with the quoted description when an id is
 * absent, and castView throws when the type does not match. reset nulls both fields.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class OverViewFragment$$ViewInjector<T extends OverViewFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
        target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    }

    @Override public void reset(T target) {
        target.ptr = null;
        target.mListView = null;
    }
}
