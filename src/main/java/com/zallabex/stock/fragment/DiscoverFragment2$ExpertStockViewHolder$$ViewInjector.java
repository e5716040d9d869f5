/*
 * Populates an ExpertStockViewHolder from one expert list row. The four container views are stored
 * as plain Views, while the photo, name, tag list, profit, win rate and last-order fields are cast
 * to their declared widget types. ExpertStockViewHolder.setView runs this through
 * ButterKnife.inject before it attaches the row click listener, and updateView later shows or
 * hides the containers and writes text into the typed views. reset sets all fourteen fields back
 * to null.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class DiscoverFragment2$ExpertStockViewHolder$$ViewInjector<T extends DiscoverFragment2.ExpertStockViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Containers are kept untyped because the holder only changes their visibility, for example
    // hiding lastOrderContainer when an expert has no last order.
    view = finder.findRequiredView(source, R.id.position_container, "field 'positionContainer'");
    target.positionContainer = view;
    view = finder.findRequiredView(source, R.id.buy_stock_container, "field 'buyStockContainer'");
    target.buyStockContainer = view;
    view = finder.findRequiredView(source, R.id.stock_cost_container, "field 'stockCostContainer'");
    target.stockCostContainer = view;
    view = finder.findRequiredView(source, R.id.last_order_container, "field 'lastOrderContainer'");
    target.lastOrderContainer = view;
    // castView checks the found view against the field type, so a layout that puts a different
    // widget under expert_photo fails here and reports the quoted field name.
    view = finder.findRequiredView(source, R.id.expert_photo, "field 'expertPhoto'");
    target.expertPhoto = finder.castView(view, R.id.expert_photo, "field 'expertPhoto'");
    view = finder.findRequiredView(source, R.id.expert_name, "field 'expertName'");
    target.expertName = finder.castView(view, R.id.expert_name, "field 'expertName'");
    view = finder.findRequiredView(source, R.id.expert_tag, "field 'expertTag'");
    target.expertTag = finder.castView(view, R.id.expert_tag, "field 'expertTag'");
    view = finder.findRequiredView(source, R.id.expert_profit_avg_month, "field 'expertProfitAvgMonth'");
    target.expertProfitAvgMonth = finder.castView(view, R.id.expert_profit_avg_month, "field 'expertProfitAvgMonth'");
    view = finder.findRequiredView(source, R.id.expert_profit_label, "field 'expertProfitLabel'");
    target.expertProfitLabel = finder.castView(view, R.id.expert_profit_label, "field 'expertProfitLabel'");
    view = finder.findRequiredView(source, R.id.expert_winrate_transfer_positions, "field 'expertWinRateTransferPositions'");
    target.expertWinRateTransferPositions = finder.castView(view, R.id.expert_winrate_transfer_positions, "field 'expertWinRateTransferPositions'");
    view = finder.findRequiredView(source, R.id.expert_stock_name, "field 'expertStockName'");
    target.expertStockName = finder.castView(view, R.id.expert_stock_name, "field 'expertStockName'");
    view = finder.findRequiredView(source, R.id.expert_stock_cost, "field 'expertStockCost'");
    target.expertStockCost = finder.castView(view, R.id.expert_stock_cost, "field 'expertStockCost'");
    view = finder.findRequiredView(source, R.id.expert_stock_position, "field 'expertStockPosition'");
    target.expertStockPosition = finder.castView(view, R.id.expert_stock_position, "field 'expertStockPosition'");
    // The divider id also appears in other row layouts; the lookup is relative to this row's
    // source, so each holder gets the divider of its own row.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  /**
   * Every injected field is cleared, while the holder's data field expert is left alone because it
   * is not a view.
   */
  @Override public void reset(T target) {
    target.positionContainer = null;
    target.buyStockContainer = null;
    target.stockCostContainer = null;
    target.lastOrderContainer = null;
    target.expertPhoto = null;
    target.expertName = null;
    target.expertTag = null;
    target.expertProfitAvgMonth = null;
    target.expertProfitLabel = null;
    target.expertWinRateTransferPositions = null;
    target.expertStockName = null;
    target.expertStockCost = null;
    target.expertStockPosition = null;
    target.divider = null;
  }
}
