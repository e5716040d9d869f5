/*
 * Binds the section header's yield label and attaches a listener, built from this injector and the
 * holder, to yield_container, the click target named onClickYield; reset clears only tvYield.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import unnamed.YieldClickListener;

public class MyPositionActivity$SectionHeaderHolder$$ViewInjector<T extends MyPositionActivity.SectionHeaderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_yield, "field 'tvYield'");
    target.tvYield = finder.castView(view, R.id.tv_yield, "field 'tvYield'");
    view = finder.findRequiredView(source, R.id.yield_container, "method 'onClickYield'");
    view.setOnClickListener(
      new YieldClickListener(this, target)
    );
  }

  @Override public void reset(T target) {
    target.tvYield = null;
  }
}
