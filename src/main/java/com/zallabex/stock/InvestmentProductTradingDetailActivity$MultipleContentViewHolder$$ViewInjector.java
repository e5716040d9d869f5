/*
 * Binds the multi-value row holder by finding title and description_list by id and casting each to
 * its field's declared type, failing if either is absent. reset clears both references.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class InvestmentProductTradingDetailActivity$MultipleContentViewHolder$$ViewInjector<T extends InvestmentProductTradingDetailActivity.MultipleContentViewHolder>
    implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.description_list, "field 'descriptionList'");
    target.descriptionList = finder.castView(view, R.id.description_list, "field 'descriptionList'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.descriptionList = null;
  }
}
