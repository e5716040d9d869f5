/*
 * Finds the footer's comparison_rl view and sets on it a click listener built from this injector
 * and the holder. If the id is missing, the error names onClickAllocation. No field is stored, so
 * reset has nothing to clear.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.FooterAllocationClickListener;

public class OverViewFragment$FooterHolder$$ViewInjector<T extends OverViewFragment.FooterHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.comparison_rl, "method 'onClickAllocation'");
        view.setOnClickListener(new FooterAllocationClickListener(this, target));
    }

    @Override public void reset(T target) {
    }
}
