/*
 * Wires a position row holder to its row view: it fills the holder's text and plain view fields
 * and attaches click listeners to the name area, the values area and the three menu buttons. Text
 * fields go through castView, while groupMarker, profitLossContainer, expandMenu and divider are
 * stored as plain View references. Each listener is built from this injector and the holder. reset
 * clears only the field references, leaving the listeners attached to their views.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.BuyClickListener;
import unnamed.MarketClickListener;
import unnamed.NameAreaClickListener;
import unnamed.SellClickListener;
import unnamed.ValuesAreaClickListener;

public class MyPositionActivity$PositionItemHolder$$ViewInjector<T extends MyPositionActivity.PositionItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails inject when an id is missing, so every id here, including the click
    // targets below, must exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
    target.tvSymbol = finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
    view = finder.findRequiredView(source, R.id.group_marker, "field 'groupMarker'");
    target.groupMarker = view;
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_position_available, "field 'tvPositionAvailable'");
    target.tvPositionAvailable = finder.castView(view, R.id.tv_position_available, "field 'tvPositionAvailable'");
    view = finder.findRequiredView(source, R.id.tv_profit_loss, "field 'tvProfitLoss'");
    target.tvProfitLoss = finder.castView(view, R.id.tv_profit_loss, "field 'tvProfitLoss'");
    view = finder.findRequiredView(source, R.id.tv_profit_loss_percent, "field 'tvProfitLossPercent'");
    target.tvProfitLossPercent = finder.castView(view, R.id.tv_profit_loss_percent, "field 'tvProfitLossPercent'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.profit_loss_container, "field 'profitLossContainer'");
    target.profitLossContainer = view;
    view = finder.findRequiredView(source, R.id.expand_menu, "field 'expandMenu'");
    target.expandMenu = view;
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    // Click targets are not kept as fields; each is looked up and given its listener, and the
    // local view is then reused for the next lookup.
    view = finder.findRequiredView(source, R.id.name_area, "method 'onNameAreaClick'");
    view.setOnClickListener(
      new NameAreaClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.values, "method 'onValuesAreaClick'");
    view.setOnClickListener(
      new ValuesAreaClickListener(this, target)
    );
    // Buy, sell and market all name onExpendMenuClick, which tells them apart by view id, yet each
    // gets its own listener class.
    view = finder.findRequiredView(source, R.id.buy, "method 'onExpendMenuClick'");
    view.setOnClickListener(
      new BuyClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.sell, "method 'onExpendMenuClick'");
    view.setOnClickListener(
      new SellClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.market, "method 'onExpendMenuClick'");
    view.setOnClickListener(
      new MarketClickListener(this, target)
    );
  }

  /**
   * Nulls the same thirteen fields that inject assigns; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.tvName = null;
    target.tvSymbol = null;
    target.groupMarker = null;
    target.tvCost = null;
    target.tvPrice = null;
    target.tvPosition = null;
    target.tvPositionAvailable = null;
    target.tvProfitLoss = null;
    target.tvProfitLossPercent = null;
    target.tvState = null;
    target.profitLossContainer = null;
    target.expandMenu = null;
    target.divider = null;
  }
}
