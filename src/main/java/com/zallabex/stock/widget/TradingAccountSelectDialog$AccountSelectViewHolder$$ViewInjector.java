/*
 * Binds an account-list page holder's back view and account ListView from the page layout, and
 * clears both fields on reset so the holder no longer points at that page's views.
 */
package com.zallabex.stock.widget;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class TradingAccountSelectDialog$AccountSelectViewHolder$$ViewInjector<T extends com.zallabex.stock.widget.TradingAccountSelectDialog.AccountSelectViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = view;
    view = finder.findRequiredView(source, R.id.account_list, "field 'list'");
    // castView turns the found View into the field's ListView type.
    target.list = finder.castView(view, R.id.account_list, "field 'list'");
  }

  @Override public void reset(T target) {
    target.back = null;
    target.list = null;
  }
}
