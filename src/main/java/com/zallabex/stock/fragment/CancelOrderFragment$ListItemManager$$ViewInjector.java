/*
 * Binds one order row's views for ButterKnife. The cancel button is stored in btnCancel and also
 * given a click listener built from this injector and the row holder. The divider is stored, and
 * six grid text views form tvs. reset nulls all three fields.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.ListItemCancelClick;

public class CancelOrderFragment$ListItemManager$$ViewInjector<T extends CancelOrderFragment.ListItemManager> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelClick'");
    // castView checks the found view against the Button field type, so one lookup serves both the
    // field and the listener.
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(
      new ListItemCancelClick(this, target)
    );
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // tvs[0..2] are grid_00 to grid_02 and tvs[3..5] are grid_10 to grid_12, which are the indexes
    // bind writes to.
    target.tvs = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.grid_00, "field 'tvs'"),
        finder.<TextView>findRequiredView(source, R.id.grid_01, "field 'tvs'"),
        finder.<TextView>findRequiredView(source, R.id.grid_02, "field 'tvs'"),
        finder.<TextView>findRequiredView(source, R.id.grid_10, "field 'tvs'"),
        finder.<TextView>findRequiredView(source, R.id.grid_11, "field 'tvs'"),
        finder.<TextView>findRequiredView(source, R.id.grid_12, "field 'tvs'")
      );
  }

  @Override public void reset(T target) {
    target.btnCancel = null;
    target.divider = null;
    target.tvs = null;
  }
}
