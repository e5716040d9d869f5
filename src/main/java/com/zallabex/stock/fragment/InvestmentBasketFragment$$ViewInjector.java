/*
 * Looks up the list and pull-to-refresh views in the source, casts them and stores them in the
 * fragment's mListView and ptr fields. findRequiredView fails with the given description if either
 * id is absent, and reset nulls both fields.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.hb.views.PinnedSectionListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class InvestmentBasketFragment$$ViewInjector<T extends InvestmentBasketFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (PinnedSectionListView) finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = (PtrFrameLayout) finder.castView(view, R.id.ptr, "field 'ptr'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.ptr = null;
  }
}
