/*
 * Binds the friends-hold-stock ViewStub onto FriendsHoldStock.stub and clears it in reset.
 */
package com.zallabex.stock;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

public class StockDetailsActivity$FriendsHoldStock$$ViewInjector<T extends StockDetailsActivity.FriendsHoldStock> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A ViewStub is removed from its parent when inflated, so this required lookup succeeds only
    // while the stub is still in the hierarchy.
    view = finder.findRequiredView(source, R.id.stub_friends_hold_stock, "field 'stub'");
    target.stub = finder.castView(view, R.id.stub_friends_hold_stock, "field 'stub'");
  }

  @Override public void reset(T target) {
    target.stub = null;
  }
}
