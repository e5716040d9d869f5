/*
 * Binds HeaderHolder's index RecyclerView and its two arrow views, gives each arrow its own click
 * listener, and clears those three fields on reset.
 */
package com.zallabex.stock.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.HeaderButtonClickListener;
import unnamed.HeaderViewClickListener;

public class FollowingMarketFragment$HeaderHolder$$ViewInjector<T extends FollowingMarketFragment.HeaderHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.id_recyclerview, "field 'mRecyclerView'");
    // Both arrows are stored as plain Views and each is wired to a different listener class,
    // although the recorded target method for both is onClick.
    view = finder.findRequiredView(source, R.id.toward_left, "field 'mToLeft' and method 'onClick'");
    target.mToLeft = view;
    view.setOnClickListener(new HeaderButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.toward_right, "field 'mToRight' and method 'onClick'");
    target.mToRight = view;
    view.setOnClickListener(new HeaderViewClickListener(this, target));
  }

  @Override
  public void reset(T target) {
    target.mRecyclerView = null;
    target.mToLeft = null;
    target.mToRight = null;
  }
}
