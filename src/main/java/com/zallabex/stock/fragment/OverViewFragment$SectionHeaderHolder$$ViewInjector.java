/*
 * Binds the section header's yield text and sets a click listener, built from this injector and
 * the holder, on the yield container. reset clears only tvYield because the container is never
 * kept in a field. If yield_container is missing, the error names onClickYield.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.SectionYieldClickListener;

public class OverViewFragment$SectionHeaderHolder$$ViewInjector<T extends OverViewFragment.SectionHeaderHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_yield, "field 'tvYield'");
        target.tvYield = finder.castView(view, R.id.tv_yield, "field 'tvYield'");
        view = finder.findRequiredView(source, R.id.yield_container, "method 'onClickYield'");
        view.setOnClickListener(new SectionYieldClickListener(this, target));
    }

    @Override public void reset(T target) {
        target.tvYield = null;
    }
}
