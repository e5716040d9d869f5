/*
 * Binds the back button, action bar title and list view of a RelatedBasketListActivity, and reset
 * nulls all three. The back button is stored as a plain View, so it is the only field assigned
 * without castView.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RelatedBasketListActivity$$ViewInjector<T extends com.zallabex.stock.RelatedBasketListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn'");
        target.backBtn = view;
        view = finder.findRequiredView(source, R.id.actionbar_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.actionbar_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void reset(T target) {
        target.backBtn = null;
        target.title = null;
        target.listView = null;
    }
}
