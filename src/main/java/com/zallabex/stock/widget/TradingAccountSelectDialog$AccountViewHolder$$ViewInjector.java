/*
 * Binds one account row's logo image, name text and selected marker from a list item layout, and
 * clears all three on reset. Each lookup is required, so a row layout missing any of these ids
 * makes inject fail.
 */
package com.zallabex.stock.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TradingAccountSelectDialog$AccountViewHolder$$ViewInjector<T extends com.zallabex.stock.widget.TradingAccountSelectDialog.AccountViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.account_logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.account_name, "field 'name'");
    target.name = finder.castView(view, R.id.account_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.selected_icon, "field 'selectedIcon'");
    // selectedIcon stays a plain View and needs no cast, since its visibility is all the row
    // holder changes.
    target.selectedIcon = view;
  }

  @Override public void reset(T target) {
    target.logo = null;
    target.name = null;
    target.selectedIcon = null;
  }
}
