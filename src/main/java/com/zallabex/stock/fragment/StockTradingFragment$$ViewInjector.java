/*
 * Generated ButterKnife binder: inject finds the required trading_layout_container view in source,
 * casts it to ViewGroup and stores it in the fragment's rootContainer; a missing view makes the
 * finder fail.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class StockTradingFragment$$ViewInjector<T extends com.zallabex.stock.fragment.StockTradingFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trading_layout_container, "field 'rootContainer'");
    target.rootContainer = (ViewGroup) finder.castView(view, R.id.trading_layout_container, "field 'rootContainer'");
  }

  @Override public void reset(T target) {
    // Clears the reference so the fragment stops holding the layout.
    target.rootContainer = null;
  }
}
