/*
 * Fills a FooterBoardHolder's name, amount and percent fields from the views tv_board_name,
 * tv_board_amount and tv_board_percent in a board item view, casting each to TextView. reset sets
 * all three to null. The holder's constructor triggers this through ButterKnife.inject(this,
 * root).
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InvestmentAllocationActivity$FooterBoardHolder$$ViewInjector<T extends InvestmentAllocationActivity.FooterBoardHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_board_name, "field 'tvName'");
		// findRequiredView fails if the id is missing and castView fails if the view is of another
		// type; the quoted field description names the field in those errors.
		target.tvName = (TextView) finder.castView(view, R.id.tv_board_name, "field 'tvName'");
		view = finder.findRequiredView(source, R.id.tv_board_amount, "field 'tvAmount'");
		target.tvAmount = (TextView) finder.castView(view, R.id.tv_board_amount, "field 'tvAmount'");
		view = finder.findRequiredView(source, R.id.tv_board_percent, "field 'tvPercent'");
		target.tvPercent = (TextView) finder.castView(view, R.id.tv_board_percent, "field 'tvPercent'");
	}

	@Override public void reset(T target) {
		target.tvName = null;
		target.tvAmount = null;
		target.tvPercent = null;
	}
}
