/*
 * Binds FollowingMarketFragment's views from its layout and attaches its click listeners. inject
 * looks up each required view by id, casts it where the field has a specific type, and stores it
 * in the fragment; reset nulls those fields again. ButterKnife's findRequiredView throws when a
 * view is missing, and the quoted description names the field or method in that error.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.hb.views.PinnedSectionListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import unnamed.FollowingMarketEditListener;
import unnamed.FollowingMarketLoginHintListener;
import unnamed.FollowingMarketRefreshListener;
import unnamed.FollowingMarketSeekListener;

public class FollowingMarketFragment$$ViewInjector<T extends FollowingMarketFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptr'");
    target.ptr = (PtrFrameLayout) finder.castView(view, R.id.ptr, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = (PinnedSectionListView) finder.castView(view, R.id.list, "field 'mListView'");
    // The login hint is stored as a plain View, so no cast is needed, and the same lookup also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.bottom_bar_container, "field 'mLoginHint' and method 'onClickLoginHint'");
    target.mLoginHint = view;
    view.setOnClickListener(new FollowingMarketLoginHintListener(this, target));
    view = finder.findRequiredView(source, R.id.right, "field 'refreshView' and method 'onRefreshClick'");
    target.refreshView = view;
    view.setOnClickListener(new FollowingMarketRefreshListener(this, target));
    view = finder.findRequiredView(source, R.id.right_progressBar, "field 'refreshProgressBar'");
    target.refreshProgressBar = (ProgressBar) finder.castView(view, R.id.right_progressBar, "field 'refreshProgressBar'");
    // The edit and search buttons only get listeners and no field holds them, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onEditClick'");
    view.setOnClickListener(new FollowingMarketEditListener(this, target));
    view = finder.findRequiredView(source, R.id.right_seek, "method 'onSeekClick'");
    view.setOnClickListener(new FollowingMarketSeekListener(this, target));
  }

  @Override
  public void reset(T target) {
    // Only the five stored fields are cleared; listeners already set on the views stay attached to
    // them.
    target.ptr = null;
    target.mListView = null;
    target.mLoginHint = null;
    target.refreshView = null;
    target.refreshProgressBar = null;
  }
}
