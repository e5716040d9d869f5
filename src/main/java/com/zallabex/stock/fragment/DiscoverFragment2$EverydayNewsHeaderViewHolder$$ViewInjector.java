/*
 * Finds the required everyday_news_more view in a news header row and stores it untyped on the
 * holder, and reset nulls it again; the holder's setView injects first and only then attaches its
 * click listener to that view.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class DiscoverFragment2$EverydayNewsHeaderViewHolder$$ViewInjector<T extends DiscoverFragment2.EverydayNewsHeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.everyday_news_more, "field 'everydayNewsMore'");
    target.everydayNewsMore = view;
  }

  @Override public void reset(T target) {
    target.everydayNewsMore = null;
  }
}
