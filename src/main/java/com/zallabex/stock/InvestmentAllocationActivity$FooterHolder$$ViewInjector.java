package com.zallabex.stock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.widget.RoundProgressBar;

/**
 * Fills a FooterHolder's cash and position text fields, the RoundProgressBar chart and the
 * LinearLayout that holds board rows, looking each one up by id under the footer root. reset sets
 * all four fields to null. The order of lookups does not matter, since each field is independent.
 * A missing id or a view of the wrong type makes findRequiredView or castView fail, and the quoted
 * field name appears in the error.
 */
public class InvestmentAllocationActivity$FooterHolder$$ViewInjector<T extends InvestmentAllocationActivity.FooterHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.cash, "field 'tvCash'");
		target.tvCash = (TextView) finder.castView(view, R.id.cash, "field 'tvCash'");
		view = finder.findRequiredView(source, R.id.tv_position_percent, "field 'tvPositionPercent'");
		target.tvPositionPercent = (TextView) finder.castView(view, R.id.tv_position_percent, "field 'tvPositionPercent'");
		view = finder.findRequiredView(source, R.id.position_percent_chart, "field 'positionPercentChart'");
		target.positionPercentChart = (RoundProgressBar) finder.castView(view, R.id.position_percent_chart, "field 'positionPercentChart'");
		view = finder.findRequiredView(source, R.id.market_part_container, "field 'marketBoardContainer'");
		target.marketBoardContainer = (LinearLayout) finder.castView(view, R.id.market_part_container, "field 'marketBoardContainer'");
	}

	@Override public void reset(T target) {
		target.tvCash = null;
		target.tvPositionPercent = null;
		target.positionPercentChart = null;
		target.marketBoardContainer = null;
	}
}
