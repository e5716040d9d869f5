/*
 * Binds a content-row holder to its row view. The title and description views are found by id and
 * cast to the holder's field types, while go is stored as a plain View with no cast. reset nulls
 * all three fields so the holder drops its view references.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class InvestmentProductTradingDetailActivity$CommonContentViewHolder$$ViewInjector<T extends InvestmentProductTradingDetailActivity.CommonContentViewHolder>
    implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    target.go = finder.findRequiredView(source, R.id.go, "field 'go'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.description = null;
    target.go = null;
  }
}
