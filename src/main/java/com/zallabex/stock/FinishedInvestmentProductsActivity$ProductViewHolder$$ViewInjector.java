/*
 * Fills the eight TextView fields of one product row holder from a row view. Each field is looked
 * up by its id in the source, must exist, and is cast to TextView before it is assigned. The
 * holder's setView runs this binding through ButterKnife.inject once for each newly inflated row.
 * reset sets every one of those fields back to null, so the holder no longer refers to the views.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FinishedInvestmentProductsActivity$ProductViewHolder$$ViewInjector<T extends FinishedInvestmentProductsActivity.ProductViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is independent of the others. The first missing id stops binding with the finder's
   * error and leaves the later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.product_tag, "field 'productTag'");
    target.productTag = (TextView) finder.castView(view, R.id.product_tag, "field 'productTag'");
    view = (View) finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = (TextView) finder.castView(view, R.id.product_name, "field 'productName'");
    view = (View) finder.findRequiredView(source, R.id.extra_profit, "field 'extraProfit'");
    target.extraProfit = (TextView) finder.castView(view, R.id.extra_profit, "field 'extraProfit'");
    view = (View) finder.findRequiredView(source, R.id.fixed_profit, "field 'fixedProfit'");
    target.fixedProfit = (TextView) finder.castView(view, R.id.fixed_profit, "field 'fixedProfit'");
    view = (View) finder.findRequiredView(source, R.id.interest_income, "field 'interestIncome'");
    target.interestIncome = (TextView) finder.castView(view, R.id.interest_income, "field 'interestIncome'");
    view = (View) finder.findRequiredView(source, R.id.real_income, "field 'realIncome'");
    target.realIncome = (TextView) finder.castView(view, R.id.real_income, "field 'realIncome'");
    view = (View) finder.findRequiredView(source, R.id.end_date, "field 'endDate'");
    target.endDate = (TextView) finder.castView(view, R.id.end_date, "field 'endDate'");
    view = (View) finder.findRequiredView(source, R.id.trading_state, "field 'tradingState'");
    target.tradingState = (TextView) finder.castView(view, R.id.trading_state, "field 'tradingState'");
  }

  /**
   * Clears the same eight fields that inject assigns, so any field added to or removed from one
   * method must change in the other as well.
   */
  @Override public void reset(T target) {
    target.productTag = null;
    target.productName = null;
    target.extraProfit = null;
    target.fixedProfit = null;
    target.interestIncome = null;
    target.realIncome = null;
    target.endDate = null;
    target.tradingState = null;
  }
}
