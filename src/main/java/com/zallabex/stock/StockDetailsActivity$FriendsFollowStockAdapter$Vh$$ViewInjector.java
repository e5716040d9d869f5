/*
 * Binds the photo and name views of a friends-follow list item onto its Vh holder; both lookups
 * are required, and reset nulls both.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

public class StockDetailsActivity$FriendsFollowStockAdapter$Vh$$ViewInjector<T extends StockDetailsActivity.FriendsFollowStockAdapter.Vh> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void reset(T target) {
    target.photo = null;
    target.name = null;
  }
}
