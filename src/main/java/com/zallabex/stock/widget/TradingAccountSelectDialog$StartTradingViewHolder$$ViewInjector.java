/*
 * Binds the start-trading page's account area, broker logo, account name, and close, buy and sell
 * controls from the page layout, and clears all six fields on reset. Every lookup is required, so
 * the layout must carry each of the six ids.
 */
package com.zallabex.stock.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TradingAccountSelectDialog$StartTradingViewHolder$$ViewInjector<T extends com.zallabex.stock.widget.TradingAccountSelectDialog.StartTradingViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_container, "field 'accountContainer'");
    // The four views that only take click listeners stay plain Views; only logo and name are cast
    // to their widget types.
    target.accountContainer = view;
    view = finder.findRequiredView(source, R.id.account_logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.account_logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.account_name, "field 'name'");
    target.name = finder.castView(view, R.id.account_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = view;
    view = finder.findRequiredView(source, R.id.buy, "field 'buy'");
    target.buy = view;
    view = finder.findRequiredView(source, R.id.sell, "field 'sell'");
    target.sell = view;
  }

  @Override public void reset(T target) {
    target.accountContainer = null;
    target.logo = null;
    target.name = null;
    target.close = null;
    target.buy = null;
    target.sell = null;
  }
}
