/*
 * ButterKnife.inject uses this to fill the dialog's package-private button fields from views found
 * by id, and reset clears them. findRequiredView fails if either id is absent from the source
 * view.
 */
package com.zallabex.stock.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class CommonConfirmDialog$$ViewInjector<T extends CommonConfirmDialog> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
        target.btnOk = view;
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
        target.btnCancel = view;
    }

    @Override public void reset(T target) {
        target.btnOk = null;
        target.btnCancel = null;
    }
}
