/*
 * Binds the activity's list view: inject looks up the required product_list view in the source and
 * stores it in productList after a checked cast, and reset clears that reference again.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class FinishedInvestmentProductsActivity$$ViewInjector<T extends FinishedInvestmentProductsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.product_list, "field 'productList'");
    target.productList = (ListView) finder.castView(view, R.id.product_list, "field 'productList'");
  }

  @Override public void reset(T target) {
    target.productList = null;
  }
}
