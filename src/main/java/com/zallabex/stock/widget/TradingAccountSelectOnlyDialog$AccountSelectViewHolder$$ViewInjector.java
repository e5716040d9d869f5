package com.zallabex.stock.widget;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

/**
 * Binds back and the account list. A missing id makes findRequiredView throw with the field name,
 * even though back is hidden afterwards.
 */
public class TradingAccountSelectOnlyDialog$AccountSelectViewHolder$$ViewInjector<T extends com.zallabex.stock.widget.TradingAccountSelectOnlyDialog.AccountSelectViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = view;
    view = finder.findRequiredView(source, R.id.account_list, "field 'list'");
    target.list = finder.castView(view, R.id.account_list, "field 'list'");
  }

  @Override
  public void reset(T target) {
    target.back = null;
    target.list = null;
  }
}
