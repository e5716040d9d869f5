/*
 * Binds the five text fields of a position item: account name, today's profit, total profit,
 * average cost and total position. It also hooks the next button to a PositionNextClickListener
 * built from this injector and the target. reset nulls the five text fields and leaves the
 * listener in place.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.PositionNextClickListener;

public class StockDetailsActivity$PositionItemHolder$$ViewInjector<T extends StockDetailsActivity.PositionItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_broker_account, "field 'tvAccountName'");
    target.tvAccountName = finder.castView(view, R.id.tv_broker_account, "field 'tvAccountName'");
    view = finder.findRequiredView(source, R.id.tv_today_profit, "field 'tvTodayProfit'");
    target.tvTodayProfit = finder.castView(view, R.id.tv_today_profit, "field 'tvTodayProfit'");
    view = finder.findRequiredView(source, R.id.tv_total_profit, "field 'tvTotalProfit'");
    target.tvTotalProfit = finder.castView(view, R.id.tv_total_profit, "field 'tvTotalProfit'");
    view = finder.findRequiredView(source, R.id.tv_average_cost, "field 'tvAverageCost'");
    target.tvAverageCost = finder.castView(view, R.id.tv_average_cost, "field 'tvAverageCost'");
    view = finder.findRequiredView(source, R.id.tv_total_position, "field 'tvTotalPosition'");
    target.tvTotalPosition = finder.castView(view, R.id.tv_total_position, "field 'tvTotalPosition'");
    // The next button is looked up only to attach the click listener; no field holds it, and its
    // description names the onClickNext method.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    view.setOnClickListener(new PositionNextClickListener(this, target));
  }

  /**
   * Clears only the text fields; the next button's listener is not removed.
   */
  @Override public void reset(T target) {
    target.tvAccountName = null;
    target.tvTodayProfit = null;
    target.tvTotalProfit = null;
    target.tvAverageCost = null;
    target.tvTotalPosition = null;
  }
}
