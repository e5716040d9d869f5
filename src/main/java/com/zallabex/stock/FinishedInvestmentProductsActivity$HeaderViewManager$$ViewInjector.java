/*
 * Binds the header's two text views, totalInvestment and totalProfit, from the given source view
 * by id, and reset drops both references again.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FinishedInvestmentProductsActivity$HeaderViewManager$$ViewInjector<T extends FinishedInvestmentProductsActivity.HeaderViewManager> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the target field so the finder can report which required view is missing.
    view = (View) finder.findRequiredView(source, R.id.total_investment, "field 'totalInvestment'");
    target.totalInvestment = (TextView) finder.castView(view, R.id.total_investment, "field 'totalInvestment'");
    view = (View) finder.findRequiredView(source, R.id.total_profit, "field 'totalProfit'");
    target.totalProfit = (TextView) finder.castView(view, R.id.total_profit, "field 'totalProfit'");
  }

  @Override public void reset(T target) {
    target.totalInvestment = null;
    target.totalProfit = null;
  }
}
