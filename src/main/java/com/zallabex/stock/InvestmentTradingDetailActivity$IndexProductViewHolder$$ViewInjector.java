/*
 * Binds the twelve text views of one product row onto an IndexProductViewHolder: each is looked up
 * by id in source with findRequiredView, cast by castView to the field's declared type, and
 * stored, and reset nulls the same twelve fields. Because every lookup is required, the row view
 * passed as source must contain all twelve ids, or inject fails at the first missing one with that
 * field's description. No listeners are attached here; the holder's setView adds the row click
 * handler after this inject returns.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class InvestmentTradingDetailActivity$IndexProductViewHolder$$ViewInjector<T extends com.zallabex.stock.InvestmentTradingDetailActivity.IndexProductViewHolder> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated row view that setView passes to ButterKnife.inject, so ids are searched
   * inside that row only.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_tag, "field 'productTag'");
    target.productTag = finder.castView(view, R.id.product_tag, "field 'productTag'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.index_when_buy_title, "field 'indexWhenBuyTitle'");
    target.indexWhenBuyTitle = finder.castView(view, R.id.index_when_buy_title, "field 'indexWhenBuyTitle'");
    view = finder.findRequiredView(source, R.id.index_when_buy, "field 'indexWhenBuy'");
    target.indexWhenBuy = finder.castView(view, R.id.index_when_buy, "field 'indexWhenBuy'");
    view = finder.findRequiredView(source, R.id.index_yesterday_title, "field 'indexYesterdayTitle'");
    target.indexYesterdayTitle = finder.castView(view, R.id.index_yesterday_title, "field 'indexYesterdayTitle'");
    view = finder.findRequiredView(source, R.id.index_yesterday, "field 'indexYesterday'");
    target.indexYesterday = finder.castView(view, R.id.index_yesterday, "field 'indexYesterday'");
    view = finder.findRequiredView(source, R.id.extra_profit, "field 'extraProfit'");
    target.extraProfit = finder.castView(view, R.id.extra_profit, "field 'extraProfit'");
    // The symbol is bound apart from extraProfit so updateView can hide it for a product without
    // float interest while the value view stays bound.
    view = finder.findRequiredView(source, R.id.extra_profit_symbol, "field 'extraProfitSymbol'");
    target.extraProfitSymbol = finder.castView(view, R.id.extra_profit_symbol, "field 'extraProfitSymbol'");
    view = finder.findRequiredView(source, R.id.fixed_profit, "field 'fixedProfit'");
    target.fixedProfit = finder.castView(view, R.id.fixed_profit, "field 'fixedProfit'");
    view = finder.findRequiredView(source, R.id.cost, "field 'cost'");
    target.cost = finder.castView(view, R.id.cost, "field 'cost'");
    view = finder.findRequiredView(source, R.id.end_date, "field 'endDate'");
    target.endDate = finder.castView(view, R.id.end_date, "field 'endDate'");
    view = finder.findRequiredView(source, R.id.trading_state, "field 'tradingState'");
    target.tradingState = finder.castView(view, R.id.trading_state, "field 'tradingState'");
  }

  /**
   * After this the holder's fields are null, so updateView would fail on them until inject binds a
   * view again.
   */
  @Override public void reset(T target) {
    target.productTag = null;
    target.productName = null;
    target.indexWhenBuyTitle = null;
    target.indexWhenBuy = null;
    target.indexYesterdayTitle = null;
    target.indexYesterday = null;
    target.extraProfit = null;
    target.extraProfitSymbol = null;
    target.fixedProfit = null;
    target.cost = null;
    target.endDate = null;
    target.tradingState = null;
  }
}
