/*
 * Fills the three text fields of a basket row holder from one inflated row view, and reset nulls
 * them again. The holder's constructor calls ButterKnife.inject(this, convertView), so each
 * inflated basket row gets its own bound holder.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class HisBasketAndFollowedActivity$BasketItemManager$$ViewInjector<T extends HisBasketAndFollowedActivity.BasketItemManager> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.basket_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.basket_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.entitySymbol, "field 'tvSymbol'");
    target.tvSymbol = finder.castView(view, R.id.entitySymbol, "field 'tvSymbol'");
    view = finder.findRequiredView(source, R.id.change_percent, "field 'tvChangePercent'");
    target.tvChangePercent = finder.castView(view, R.id.change_percent, "field 'tvChangePercent'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tvSymbol = null;
    target.tvChangePercent = null;
  }
}
