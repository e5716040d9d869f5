/*
 * Binds stock quote widgets onto a StockInfoManager. Three container views are required lookups.
 * The quote text fields are gathered into two TextView arrays through optional lookups, so a
 * layout may leave any of those ids out. reset nulls the containers and both array references.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StockDetailsActivity$StockInfoManager$$ViewInjector<T extends StockDetailsActivity.StockInfoManager> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.turnover_rate_container, "field 'turnOverRateContainer'");
    target.turnOverRateContainer = view;
    view = finder.findRequiredView(source, R.id.market_capitalization_container, "field 'marketCapitalizationContainer'");
    target.marketCapitalizationContainer = view;
    view = finder.findRequiredView(source, R.id.traded_count_container, "field 'tradedCountContainer'");
    target.tradedCountContainer = view;
    // findOptionalView yields null rather than throwing when an id is absent. With all ids
    // present, argument order fixes the index: 0 is real_time_price, 5 is turnover_rate and 7 is
    // traded_count.
    target.baseTvs = ButterKnife.Finder.arrayOf(
        (TextView) finder.findOptionalView(source, R.id.real_time_price, "field 'baseTvs'"),
        (TextView) finder.findOptionalView(source, R.id.today_open, "field 'baseTvs'"),
        (TextView) finder.findOptionalView(source, R.id.yesterday_close, "field 'baseTvs'"),
        (TextView) finder.findOptionalView(source, R.id.real_time_change, "field 'baseTvs'"),
        (TextView) finder.findOptionalView(source, R.id.real_time_change_percentage, "field 'baseTvs'"),
        (TextView) finder.findOptionalView(source, R.id.turnover_rate, "field 'baseTvs'"),
        (TextView) finder.findOptionalView(source, R.id.market_capitalization, "field 'baseTvs'"),
        (TextView) finder.findOptionalView(source, R.id.traded_count, "field 'baseTvs'")
    );
    // With all nine ids present, tv_ij lands at index 3*i+j, taken from the argument order; for
    // example, tv_12 is tvs[5] and tv_22 is tvs[8].
    target.tvs = ButterKnife.Finder.arrayOf(
        (TextView) finder.findOptionalView(source, R.id.tv_00, "field 'tvs'"),
        (TextView) finder.findOptionalView(source, R.id.tv_01, "field 'tvs'"),
        (TextView) finder.findOptionalView(source, R.id.tv_02, "field 'tvs'"),
        (TextView) finder.findOptionalView(source, R.id.tv_10, "field 'tvs'"),
        (TextView) finder.findOptionalView(source, R.id.tv_11, "field 'tvs'"),
        (TextView) finder.findOptionalView(source, R.id.tv_12, "field 'tvs'"),
        (TextView) finder.findOptionalView(source, R.id.tv_20, "field 'tvs'"),
        (TextView) finder.findOptionalView(source, R.id.tv_21, "field 'tvs'"),
        (TextView) finder.findOptionalView(source, R.id.tv_22, "field 'tvs'")
    );
  }

  /**
   * Nulls the array references, not their elements, which stay with whoever still holds the
   * arrays.
   */
  @Override public void reset(T target) {
    target.turnOverRateContainer = null;
    target.marketCapitalizationContainer = null;
    target.tradedCountContainer = null;
    target.baseTvs = null;
    target.tvs = null;
  }
}
