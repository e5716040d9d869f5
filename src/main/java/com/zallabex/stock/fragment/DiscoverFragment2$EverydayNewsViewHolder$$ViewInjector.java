/*
 * Fills the four view fields of one news row: title, time and the tag list are cast to their
 * declared widget types, and the divider is stored as a plain View. reset clears all four. Every
 * lookup is required, so a row layout that lacks any of these ids fails at inject time instead of
 * leaving a field null.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class DiscoverFragment2$EverydayNewsViewHolder$$ViewInjector<T extends DiscoverFragment2.EverydayNewsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_title, "field 'newsTitle'");
    target.newsTitle = finder.castView(view, R.id.news_title, "field 'newsTitle'");
    view = finder.findRequiredView(source, R.id.news_time, "field 'newsTime'");
    target.newsTime = finder.castView(view, R.id.news_time, "field 'newsTime'");
    view = finder.findRequiredView(source, R.id.news_tags, "field 'newsTags'");
    target.newsTags = finder.castView(view, R.id.news_tags, "field 'newsTags'");
    // No cast is needed here because the divider field is declared as a plain View and is only
    // kept for visibility changes.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  @Override public void reset(T target) {
    target.newsTitle = null;
    target.newsTime = null;
    target.newsTags = null;
    target.divider = null;
  }
}
