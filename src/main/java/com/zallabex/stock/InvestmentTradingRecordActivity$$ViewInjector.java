/*
 * Binds the activity's recordList field to the view with id record_list when inject runs, and
 * clears that reference again in reset so the activity no longer holds the view.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class InvestmentTradingRecordActivity$$ViewInjector<T extends InvestmentTradingRecordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.record_list, "field 'recordList'");
    target.recordList = finder.castView(view, R.id.record_list, "field 'recordList'");
  }

  @Override public void reset(T target) {
    target.recordList = null;
  }
}
