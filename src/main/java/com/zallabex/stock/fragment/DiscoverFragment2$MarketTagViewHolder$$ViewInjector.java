/*
 * Binds a market or tag chip, where either id may be absent: findOptionalView returns null for a
 * missing id, and castView then stores that null. MarketTagViewHolder.updateView writes to market
 * when it was found and to tag otherwise, so each chip layout needs at least one of the two ids.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class DiscoverFragment2$MarketTagViewHolder$$ViewInjector<T extends DiscoverFragment2.MarketTagViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The optional lookups pass no description because a missing view here is expected and not
    // reported.
    view = finder.findOptionalView(source, R.id.tv_market, null);
    target.market = finder.castView(view, R.id.tv_market, "field 'market'");
    view = finder.findOptionalView(source, R.id.tv_tag, null);
    target.tag = finder.castView(view, R.id.tv_tag, "field 'tag'");
  }

  @Override public void reset(T target) {
    target.market = null;
    target.tag = null;
  }
}
