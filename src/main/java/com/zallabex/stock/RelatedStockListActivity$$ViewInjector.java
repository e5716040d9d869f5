/*
 * Binds the action bar title, back button and list view of a RelatedStockListActivity, and reset
 * nulls the same three fields. The back button is kept as a plain View, so no cast is needed for
 * it.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RelatedStockListActivity$$ViewInjector<T extends com.zallabex.stock.RelatedStockListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.actionbar_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.actionbar_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'back'");
        target.back = view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void reset(T target) {
        target.title = null;
        target.back = null;
        target.listView = null;
    }
}
