/*
 * Fills the six text fields of a trading record row holder from the row view passed as source, and
 * nulls them in reset. Each field is found with findRequiredView and then cast with castView, so a
 * row layout missing any of these ids fails during inject rather than leaving a null field for
 * updateView to reach later. The description strings name the field for the resulting error
 * message.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InvestmentTradingRecordActivity$RecordViewHolder$$ViewInjector<T extends InvestmentTradingRecordActivity.RecordViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.card_tail, "field 'cardTail'");
    target.cardTail = finder.castView(view, R.id.card_tail, "field 'cardTail'");
    view = finder.findRequiredView(source, R.id.trading_amount, "field 'tradingAmount'");
    target.tradingAmount = finder.castView(view, R.id.trading_amount, "field 'tradingAmount'");
    view = finder.findRequiredView(source, R.id.trading_time, "field 'tradingTime'");
    target.tradingTime = finder.castView(view, R.id.trading_time, "field 'tradingTime'");
    view = finder.findRequiredView(source, R.id.trading_state, "field 'tradingState'");
    target.tradingState = finder.castView(view, R.id.trading_state, "field 'tradingState'");
  }

  /**
   * Clears the same six fields that inject assigns, so the holder stops referring to a discarded
   * row's views.
   */
  @Override public void reset(T target) {
    target.productName = null;
    target.bankName = null;
    target.cardTail = null;
    target.tradingAmount = null;
    target.tradingTime = null;
    target.tradingState = null;
  }
}
