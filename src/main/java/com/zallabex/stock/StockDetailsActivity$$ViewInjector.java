/*
 * Binds the stock-details screen's views onto fields of a StockDetailsActivity, and clears them
 * again. inject looks up each id in source through the finder, narrows the result to the field's
 * type where needed, and stores it on the target. reset nulls the same seventeen fields. Every
 * lookup is required, so inject must run once a layout holding all these ids exists. The quoted
 * field description is what the finder reports when an id is missing or a cast fails.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.widget.TouchSelectView;
import com.zallabex.stock.widget.chart.ChartView;
import com.zallabex.stock.widget.chart.GraphView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * T is bounded by StockDetailsActivity, so the same binding applies to any subclass that inherits
 * these fields.
 */
public class StockDetailsActivity$$ViewInjector<T extends StockDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for every lookup. Assignments happen as they go, so the first missing
   * id throws and leaves the fields bound before it already set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the declared field type; a view of another class under
    // this id throws instead of being assigned.
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.fund_flow_detail, "field 'fundFlowDetail'");
    target.fundFlowDetail = finder.castView(view, R.id.fund_flow_detail, "field 'fundFlowDetail'");
    view = finder.findRequiredView(source, R.id.fund_flow_overview, "field 'fundFlowOverview'");
    target.fundFlowOverview = finder.castView(view, R.id.fund_flow_overview, "field 'fundFlowOverview'");
    view = finder.findRequiredView(source, R.id.stock_details_chart, "field 'mChartView'");
    target.mChartView = finder.castView(view, R.id.stock_details_chart, "field 'mChartView'");
    view = finder.findRequiredView(source, R.id.stock_chart_type_picker, "field 'chartTypePicker'");
    target.chartTypePicker = finder.castView(view, R.id.stock_chart_type_picker, "field 'chartTypePicker'");
    view = finder.findRequiredView(source, R.id.sell_buy_listview, "field 'sellBuyListView'");
    target.sellBuyListView = finder.castView(view, R.id.sell_buy_listview, "field 'sellBuyListView'");
    view = finder.findRequiredView(source, R.id.sell_buy_listview_container, "field 'sellBuyListViewContainer'");
    // This container is stored as a plain View with no cast, as are the other bare assignments
    // below, so any view class under these ids is accepted.
    target.sellBuyListViewContainer = view;
    view = finder.findRequiredView(source, R.id.stock_detail_fund_flow, "field 'stockDetailFundFlow'");
    target.stockDetailFundFlow = view;
    view = finder.findRequiredView(source, R.id.fund_flow_large_in, "field 'fundFlowLargeIn'");
    target.fundFlowLargeIn = finder.castView(view, R.id.fund_flow_large_in, "field 'fundFlowLargeIn'");
    view = finder.findRequiredView(source, R.id.fund_flow_in, "field 'fundFlowIn'");
    target.fundFlowIn = finder.castView(view, R.id.fund_flow_in, "field 'fundFlowIn'");
    view = finder.findRequiredView(source, R.id.fund_flow_large_out, "field 'fundFlowLargeOut'");
    target.fundFlowLargeOut = finder.castView(view, R.id.fund_flow_large_out, "field 'fundFlowLargeOut'");
    view = finder.findRequiredView(source, R.id.fund_flow_out, "field 'fundFlowOut'");
    target.fundFlowOut = finder.castView(view, R.id.fund_flow_out, "field 'fundFlowOut'");
    view = finder.findRequiredView(source, R.id.stock_detail_content_part, "field 'stockDetailContentPart'");
    target.stockDetailContentPart = view;
    // The trading and reminder button ids are also bound by the BottomBarManager injector, so both
    // objects end up holding the same views when given the same source.
    view = finder.findRequiredView(source, R.id.bottom_bar_trading_btn, "field 'tradingBtn'");
    target.tradingBtn = view;
    view = finder.findRequiredView(source, R.id.stock_chart_progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.stock_chart_progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.no_data_warning, "field 'noDataWarning'");
    target.noDataWarning = view;
    view = finder.findRequiredView(source, R.id.bottom_bar_reminder_btn, "field 'reminderBtn'");
    target.reminderBtn = view;
  }

  /**
   * Nulls exactly the fields inject assigned, so the activity drops its references while the views
   * themselves are left untouched.
   */
  @Override public void reset(T target) {
    target.ptr = null;
    target.fundFlowDetail = null;
    target.fundFlowOverview = null;
    target.mChartView = null;
    target.chartTypePicker = null;
    target.sellBuyListView = null;
    target.sellBuyListViewContainer = null;
    target.stockDetailFundFlow = null;
    target.fundFlowLargeIn = null;
    target.fundFlowIn = null;
    target.fundFlowLargeOut = null;
    target.fundFlowOut = null;
    target.stockDetailContentPart = null;
    target.tradingBtn = null;
    target.mProgressBar = null;
    target.noDataWarning = null;
    target.reminderBtn = null;
  }
}
