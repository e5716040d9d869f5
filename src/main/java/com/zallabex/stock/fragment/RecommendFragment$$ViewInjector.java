/*
 * Binds and clears the five view fields that RecommendFragment declares with @InjectView.
 * ButterKnife.inject(this, rootView) in the fragment's onCreateView reaches inject, which looks up
 * each id in the inflated layout. reset sets the fields back to null.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RecommendFragment$$ViewInjector<T extends RecommendFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. A layout that lacks one of these ids, or holds a view of another
   * class under it, fails here with an error that names the field.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_recommend, "field 'listview'"), R.id.lv_recommend, "field 'listview'");
    target.ptr = (PtrFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr, "field 'ptr'"), R.id.ptr, "field 'ptr'");
    target.updateTooltip = (View) finder.findRequiredView(source, R.id.update_tooltip, "field 'updateTooltip'");
    target.scrollView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    target.backToTop = (View) finder.findRequiredView(source, R.id.back_to_top, "field 'backToTop'");
  }

  @Override public void reset(T target) {
    target.listview = null;
    target.ptr = null;
    target.updateTooltip = null;
    target.scrollView = null;
    target.backToTop = null;
  }
}
