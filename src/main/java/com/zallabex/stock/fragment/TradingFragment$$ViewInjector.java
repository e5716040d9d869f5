package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.TradingRefreshClickListener;
import unnamed.TradingSelectAccountClickListener;

/**
 * Binds the title bar (account title, extend arrow, refresh icon and its progress), the tab row
 * and the pager. The refresh icon is also bound to onRefreshClick and the title area to
 * onSelectAccountClick. Every lookup is required.
 */
public class TradingFragment$$ViewInjector<T extends TradingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.iv_extend, "field 'extendView'");
    target.extendView = view;
    view = finder.findRequiredView(source, R.id.right, "field 'refreshView' and method 'onRefreshClick'");
    target.refreshView = finder.castView(view, R.id.right, "field 'refreshView'");
    view.setOnClickListener(new TradingRefreshClickListener(this, target));
    view = finder.findRequiredView(source, R.id.right_progressBar, "field 'progressView'");
    target.progressView = view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabGroup'");
    target.tabGroup = finder.castView(view, R.id.tabs, "field 'tabGroup'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.center, "method 'onSelectAccountClick'");
    view.setOnClickListener(new TradingSelectAccountClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.titleView = null;
    target.extendView = null;
    target.refreshView = null;
    target.progressView = null;
    target.tabGroup = null;
    target.viewPager = null;
  }
}
