/*
 * Binds BuyActivity's top navigation views from a layout source into its fields with ButterKnife,
 * and clears them again; inject must run after the content view exists, and reset leaves each
 * bound field null.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class BuyActivity$$ViewInjector<T extends BuyActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required; the quoted field name goes into the failure report when a view is
   * missing, and castView converts the view to the field's declared type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_nav, "field 'll_top_nav'");
    target.ll_top_nav = finder.castView(view, R.id.top_nav, "field 'll_top_nav'");
    view = finder.findRequiredView(source, R.id.top_nav_img, "field 'iv_top_nav_img'");
    target.iv_top_nav_img = finder.castView(view, R.id.top_nav_img, "field 'iv_top_nav_img'");
    view = finder.findRequiredView(source, R.id.top_nav_img1, "field 'iv_top_nav_img1'");
    target.iv_top_nav_img1 = finder.castView(view, R.id.top_nav_img1, "field 'iv_top_nav_img1'");
    view = finder.findRequiredView(source, R.id.top_nav_text, "field 'tv_top_nav_text'");
    target.tv_top_nav_text = finder.castView(view, R.id.top_nav_text, "field 'tv_top_nav_text'");
    view = finder.findRequiredView(source, R.id.top_nav_text1, "field 'tv_top_nav_text1'");
    target.tv_top_nav_text1 = finder.castView(view, R.id.top_nav_text1, "field 'tv_top_nav_text1'");
    // The two divider views are stored as plain View, so they need no cast.
    view = finder.findRequiredView(source, R.id.top_nav_view, "field 'top_nav_v'");
    target.top_nav_v = view;
    view = finder.findRequiredView(source, R.id.top_nav_view1, "field 'top_nav_v1'");
    target.top_nav_v1 = view;
  }

  @Override public void reset(T target) {
    target.ll_top_nav = null;
    target.iv_top_nav_img = null;
    target.iv_top_nav_img1 = null;
    target.tv_top_nav_text = null;
    target.tv_top_nav_text1 = null;
    target.top_nav_v = null;
    target.top_nav_v1 = null;
  }
}
