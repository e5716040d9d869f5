/*
 * Fills one featured-basket row: the rank frame, the profit, name, reason and running-time text
 * views and the market-tag list are cast to their declared types, and the divider is stored as a
 * plain View. FancyBasketViewHolder.setView injects through this and then sets the tag list
 * horizontal, and updateView writes the basket's values into these fields. reset clears all eight.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class DiscoverFragment2$FancyBasketViewHolder$$ViewInjector<T extends DiscoverFragment2.FancyBasketViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The rank frame is cast to RankFrame because updateView calls setRank and
    // setBackgroundResource on it.
    view = finder.findRequiredView(source, R.id.rank_frame, "field 'rankFrame'");
    target.rankFrame = finder.castView(view, R.id.rank_frame, "field 'rankFrame'");
    view = finder.findRequiredView(source, R.id.basket_profit_percent, "field 'profitPercent'");
    target.profitPercent = finder.castView(view, R.id.basket_profit_percent, "field 'profitPercent'");
    view = finder.findRequiredView(source, R.id.basket_profit_type, "field 'profitType'");
    target.profitType = finder.castView(view, R.id.basket_profit_type, "field 'profitType'");
    view = finder.findRequiredView(source, R.id.basket_name, "field 'name'");
    target.name = finder.castView(view, R.id.basket_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.basket_recommend_reason, "field 'recommendReason'");
    target.recommendReason = finder.castView(view, R.id.basket_recommend_reason, "field 'recommendReason'");
    view = finder.findRequiredView(source, R.id.basket_running_time, "field 'runningTime'");
    target.runningTime = finder.castView(view, R.id.basket_running_time, "field 'runningTime'");
    // basket_market_tags must be a LinearListView, since the holder gives it a MarketTagAdapter on
    // every update.
    view = finder.findRequiredView(source, R.id.basket_market_tags, "field 'marketTags'");
    target.marketTags = finder.castView(view, R.id.basket_market_tags, "field 'marketTags'");
    // The divider uses the same id as in other rows, so it is found within this row only.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  @Override public void reset(T target) {
    target.rankFrame = null;
    target.profitPercent = null;
    target.profitType = null;
    target.name = null;
    target.recommendReason = null;
    target.runningTime = null;
    target.marketTags = null;
    target.divider = null;
  }
}
