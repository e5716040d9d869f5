/*
 * Looks up the view with id text inside the given source, casts it to the holder's TextView field
 * and stores it; reset sets that field back to null.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class InvestmentProductTradingDetailActivity$TextViewHolder$$ViewInjector<T extends InvestmentProductTradingDetailActivity.TextViewHolder>
    implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void reset(T target) {
    target.text = null;
  }
}
