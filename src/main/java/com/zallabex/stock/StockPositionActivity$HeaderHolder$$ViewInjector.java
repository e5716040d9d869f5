/*
 * Fills the eight text view fields of a position header holder from a header view, using one
 * findRequiredView and castView pair per id, and reset sets all eight back to null. The holder's
 * constructor runs this through ButterKnife.inject, so the fields can be used only after
 * construction.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class StockPositionActivity$HeaderHolder$$ViewInjector<T extends StockPositionActivity.HeaderHolder>
        implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the header layout must contain each of these ids; the quoted
    // text names the field in the error reported when one is missing.
    view = finder.findRequiredView(source, R.id.tv_today_profit, "field 'tvTodayProfit'");
    target.tvTodayProfit = finder.castView(view, R.id.tv_today_profit, "field 'tvTodayProfit'");
    view = finder.findRequiredView(source, R.id.tv_today_profit_percent, "field 'tvTodayProfitPercent'");
    target.tvTodayProfitPercent = finder.castView(view, R.id.tv_today_profit_percent, "field 'tvTodayProfitPercent'");
    view = finder.findRequiredView(source, R.id.tv_total_profit, "field 'tvTotalProfit'");
    target.tvTotalProfit = finder.castView(view, R.id.tv_total_profit, "field 'tvTotalProfit'");
    view = finder.findRequiredView(source, R.id.tv_total_profit_percent, "field 'tvTotalProfitPercent'");
    target.tvTotalProfitPercent = finder.castView(view, R.id.tv_total_profit_percent, "field 'tvTotalProfitPercent'");
    view = finder.findRequiredView(source, R.id.tv_shares, "field 'tvShares'");
    target.tvShares = finder.castView(view, R.id.tv_shares, "field 'tvShares'");
    view = finder.findRequiredView(source, R.id.tv_average_cost, "field 'tvAverageCost'");
    target.tvAverageCost = finder.castView(view, R.id.tv_average_cost, "field 'tvAverageCost'");
    view = finder.findRequiredView(source, R.id.tv_market_value, "field 'tvMarketValue'");
    target.tvMarketValue = finder.castView(view, R.id.tv_market_value, "field 'tvMarketValue'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
  }

  /**
   * Clears each field that inject set, so the holder keeps no views after reset.
   */
  @Override public void reset(T target) {
    target.tvTodayProfit = null;
    target.tvTodayProfitPercent = null;
    target.tvTotalProfit = null;
    target.tvTotalProfitPercent = null;
    target.tvShares = null;
    target.tvAverageCost = null;
    target.tvMarketValue = null;
    target.tvCost = null;
  }
}
