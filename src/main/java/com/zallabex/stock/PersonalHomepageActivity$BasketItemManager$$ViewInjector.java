/*
 * Fills a basket row holder's three text fields from its row view when the holder's constructor
 * calls ButterKnife.inject, and clears them again on reset.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class PersonalHomepageActivity$BasketItemManager$$ViewInjector<T extends PersonalHomepageActivity.BasketItemManager> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails, naming the quoted field, if the row layout lacks the id; castView then
   * casts the found view to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.basket_name, "field 'tvName'"), R.id.basket_name, "field 'tvName'");
    target.tvSymbol = finder.castView((View) finder.findRequiredView(source, R.id.entitySymbol, "field 'tvSymbol'"), R.id.entitySymbol, "field 'tvSymbol'");
    target.tvChangePercent = finder.castView((View) finder.findRequiredView(source, R.id.change_percent, "field 'tvChangePercent'"), R.id.change_percent, "field 'tvChangePercent'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tvSymbol = null;
    target.tvChangePercent = null;
  }
}
