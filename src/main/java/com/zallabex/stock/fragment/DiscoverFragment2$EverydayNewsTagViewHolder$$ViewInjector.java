/*
 * Looks up the tv_tag view in a news tag row, casts it to the holder's TextView field and stores
 * it, and reset clears it; EverydayNewsTagViewHolder.setView injects before it adjusts the row's
 * margins.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class DiscoverFragment2$EverydayNewsTagViewHolder$$ViewInjector<T extends DiscoverFragment2.EverydayNewsTagViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tv_tag, "field 'tag'");
  }

  @Override public void reset(T target) {
    target.tag = null;
  }
}
