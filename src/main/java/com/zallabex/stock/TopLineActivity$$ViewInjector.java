/*
 * Binds the views of a TopLineActivity to its fields. inject looks up each view in the source by
 * its resource id. Views held in typed fields pass through castView, and fields declared as plain
 * View are assigned the found view directly. reset sets the same fifteen fields back to null.
 */
package com.zallabex.stock;

import android.view.View;

import butterknife.ButterKnife;

public class TopLineActivity$$ViewInjector<T extends com.zallabex.stock.TopLineActivity> implements ButterKnife.Injector<T> {

  /**
   * Each lookup is required. A layout that lacks any of these ids, or holds a view of the wrong
   * type, fails injection rather than leaving a null field. The quoted field text is what the
   * finder uses to describe the failing binding.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_content, "field 'newsContent'");
    target.newsContent = finder.castView(view, R.id.news_content, "field 'newsContent'");
    view = finder.findRequiredView(source, R.id.webview_container, "field 'webviewContainer'");
    target.webviewContainer = finder.castView(view, R.id.webview_container, "field 'webviewContainer'");
    view = finder.findRequiredView(source, R.id.native_container, "field 'nativeContainer'");
    // nativeContainer, backBtn, bottomBar and the three bottom-bar buttons are declared as plain
    // View, so they skip castView.
    target.nativeContainer = view;
    view = finder.findRequiredView(source, R.id.related_stocks, "field 'relatedStocks'");
    target.relatedStocks = finder.castView(view, R.id.related_stocks, "field 'relatedStocks'");
    view = finder.findRequiredView(source, R.id.related_baskets, "field 'relatedBaskets'");
    target.relatedBaskets = finder.castView(view, R.id.related_baskets, "field 'relatedBaskets'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.switch_btn, "field 'switchFontSize'");
    target.switchFontSize = finder.castView(view, R.id.switch_btn, "field 'switchFontSize'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn'");
    target.backBtn = view;
    view = finder.findRequiredView(source, R.id.actionbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.actionbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = view;
    view = finder.findRequiredView(source, R.id.topline_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.topline_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.bottom_bar_comment_btn, "field 'bottomCommentBtn'");
    target.bottomCommentBtn = view;
    view = finder.findRequiredView(source, R.id.bottom_bar_share_btn, "field 'bottomShareBtn'");
    target.bottomShareBtn = view;
    view = finder.findRequiredView(source, R.id.bottom_bar_collect_btn, "field 'bottomCollectBtn'");
    target.bottomCollectBtn = view;
    view = finder.findRequiredView(source, R.id.bottom_bar_comment_tv, "field 'bottomCommentTv'");
    target.bottomCommentTv = finder.castView(view, R.id.bottom_bar_comment_tv, "field 'bottomCommentTv'");
  }

  /**
   * Clears every field that inject set, so the target no longer references the views. The view
   * hierarchy itself is left untouched.
   */
  public void reset(T target) {
    target.newsContent = null;
    target.webviewContainer = null;
    target.nativeContainer = null;
    target.relatedStocks = null;
    target.relatedBaskets = null;
    target.progressBar = null;
    target.switchFontSize = null;
    target.backBtn = null;
    target.title = null;
    target.bottomBar = null;
    target.scrollView = null;
    target.bottomCommentBtn = null;
    target.bottomShareBtn = null;
    target.bottomCollectBtn = null;
    target.bottomCommentTv = null;
  }
}
