/*
 * Attaches a click listener to each of the six market choices in the market selection popup. It
 * stores no fields, so reset is empty. All six lookups are required, so the popup layout must
 * contain every id or inject throws.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.MarketPopupAllClickListener;
import unnamed.MarketPopupBasketOnlyClickListener;
import unnamed.MarketPopupHkClickListener;
import unnamed.MarketPopupHsClickListener;
import unnamed.MarketPopupOptionalClickListener;
import unnamed.MarketPopupUsClickListener;

public class FollowingMarketFragment$MarketSelectionPopupHolder$$ViewInjector<T extends FollowingMarketFragment.MarketSelectionPopupHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each choice gets its own listener class. The description names the holder's shared onClick,
    // which switches on the view id to pick a Filter.
    view = finder.findRequiredView(source, R.id.market_selection_popup_all, "method 'onClick'");
    view.setOnClickListener(new MarketPopupAllClickListener(this, target));
    view = finder.findRequiredView(source, R.id.market_selection_popup_hs, "method 'onClick'");
    view.setOnClickListener(new MarketPopupHsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.market_selection_popup_hk, "method 'onClick'");
    view.setOnClickListener(new MarketPopupHkClickListener(this, target));
    view = finder.findRequiredView(source, R.id.market_selection_popup_us, "method 'onClick'");
    view.setOnClickListener(new MarketPopupUsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.market_selection_popup_basket_only, "method 'onClick'");
    view.setOnClickListener(new MarketPopupBasketOnlyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.market_selection_popup_optional, "method 'onClick'");
    view.setOnClickListener(new MarketPopupOptionalClickListener(this, target));
  }

  /**
   * inject assigned no fields, so there is nothing to clear; the listeners stay on the popup
   * views.
   */
  @Override
  public void reset(T target) {
  }
}
