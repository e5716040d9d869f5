/*
 * Binds InvestmentAllocationActivity.investmentLayout to the view with id
 * investment_allocation_layout on inject, and sets the field back to null on reset.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class InvestmentAllocationActivity$$ViewInjector<T extends InvestmentAllocationActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.investment_allocation_layout, "field 'investmentLayout'");
		target.investmentLayout = view;
	}

	@Override public void reset(T target) {
		target.investmentLayout = null;
	}
}
