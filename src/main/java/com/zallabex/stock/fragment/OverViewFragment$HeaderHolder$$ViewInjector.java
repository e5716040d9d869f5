/*
 * Finds five header views by id in the given source and stores each one, cast, in the header
 * holder: the two property texts, the vertical pager, its description and the profit/loss chart.
 * Every lookup is required, so a missing id or a wrong view type throws with the quoted field
 * name. HeaderHolder's constructor reads mVerticalPager and chartView right after this inject
 * call, so both must be bound here first.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class OverViewFragment$HeaderHolder$$ViewInjector<T extends OverViewFragment.HeaderHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.account_total_property, "field 'tvTotalProperty'");
        target.tvTotalProperty = finder.castView(view, R.id.account_total_property, "field 'tvTotalProperty'");
        view = finder.findRequiredView(source, R.id.available_total_property, "field 'tvAvailableTotalProperty'");
        target.tvAvailableTotalProperty = finder.castView(view, R.id.available_total_property, "field 'tvAvailableTotalProperty'");
        view = finder.findRequiredView(source, R.id.verticalviewpager, "field 'mVerticalPager'");
        target.mVerticalPager = finder.castView(view, R.id.verticalviewpager, "field 'mVerticalPager'");
        view = finder.findRequiredView(source, R.id.overview_viewpager_description, "field 'viewPagerDesc'");
        target.viewPagerDesc = finder.castView(view, R.id.overview_viewpager_description, "field 'viewPagerDesc'");
        view = finder.findRequiredView(source, R.id.overview_profit_loss_chart_view, "field 'chartView'");
        target.chartView = finder.castView(view, R.id.overview_profit_loss_chart_view, "field 'chartView'");
    }

    /**
     * Nulls every field that inject set, so the holder keeps no references to views that have been
     * released.
     */
    @Override public void reset(T target) {
        target.tvTotalProperty = null;
        target.tvAvailableTotalProperty = null;
        target.mVerticalPager = null;
        target.viewPagerDesc = null;
        target.chartView = null;
    }
}
