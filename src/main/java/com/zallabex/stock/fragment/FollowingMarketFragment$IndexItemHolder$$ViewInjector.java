/*
 * Binds the four TextViews of one index card into an IndexItemHolder: the name, value, change
 * amount and change percent. reset nulls them again. Each lookup fails with the quoted field name
 * if the card layout lacks that id.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class FollowingMarketFragment$IndexItemHolder$$ViewInjector<T extends FollowingMarketFragment.IndexItemHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stock_index_name, "field 'tvMarket'");
    target.tvMarket = (TextView) finder.castView(view, R.id.stock_index_name, "field 'tvMarket'");
    view = finder.findRequiredView(source, R.id.stock_index_value, "field 'tvIndex'");
    target.tvIndex = (TextView) finder.castView(view, R.id.stock_index_value, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.stock_index_change_amount, "field 'tvChange'");
    target.tvChange = (TextView) finder.castView(view, R.id.stock_index_change_amount, "field 'tvChange'");
    view = finder.findRequiredView(source, R.id.stock_index_change_percent, "field 'tvChangePercent'");
    target.tvChangePercent = (TextView) finder.castView(view, R.id.stock_index_change_percent, "field 'tvChangePercent'");
  }

  /**
   * Nothing else is held, so clearing these four fields fully undoes inject.
   */
  @Override
  public void reset(T target) {
    target.tvMarket = null;
    target.tvIndex = null;
    target.tvChange = null;
    target.tvChangePercent = null;
  }
}
