/*
 * Finds item_1 and item_2 in the header view, failing with the description if either is absent,
 * and gives each a click listener built from this injector and the holder. reset is empty because
 * no fields are bound.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.HeaderItemClickAction;
import unnamed.HeaderItemClickListener;

public class InvestmentBasketFragment$HeaderHolder$$ViewInjector<T extends InvestmentBasketFragment.HeaderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_1, "method 'onClickItem'");
    view.setOnClickListener(
      new HeaderItemClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.item_2, "method 'onClickItem'");
    view.setOnClickListener(
      new HeaderItemClickAction(this, target)
    );
  }

  @Override public void reset(T target) {
  }
}
