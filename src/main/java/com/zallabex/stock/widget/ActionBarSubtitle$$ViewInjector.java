/*
 * Binds ActionBarSubtitle's five view fields to children looked up by id in the given source, and
 * clears them again. inject uses findRequiredView for every id and casts the title and subtitle
 * views to TextView. reset nulls the same fields so the target no longer holds the views.
 */
package com.zallabex.stock.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class ActionBarSubtitle$$ViewInjector<T extends ActionBarSubtitle> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.back = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.subtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'");
        target.refresh = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refreshProgress = (View) finder.findRequiredView(source, R.id.refresh_progress, "field 'refreshProgress'");
    }

    @Override public void reset(T target) {
        target.back = null;
        target.title = null;
        target.subtitle = null;
        target.refresh = null;
        target.refreshProgress = null;
    }
}
