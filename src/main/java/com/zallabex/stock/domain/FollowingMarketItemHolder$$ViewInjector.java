/*
 * Binds the six view fields of a FollowingMarketItemHolder to views found under a source by
 * resource id, and clears them again. inject looks up each id with findRequiredView, which takes a
 * field description for the failure message when the view is absent, and castView converts the
 * found view to the field's declared type. reset nulls the same six fields so the holder no longer
 * references those views.
 */
package com.zallabex.stock.domain;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class FollowingMarketItemHolder$$ViewInjector<T extends FollowingMarketItemHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.stock_name, "field 'tvName'"), R.id.stock_name, "field 'tvName'");
        target.tvSymbol = finder.castView((View) finder.findRequiredView(source, R.id.entitySymbol, "field 'tvSymbol'"), R.id.entitySymbol, "field 'tvSymbol'");
        target.tvCurrentPrice = finder.castView((View) finder.findRequiredView(source, R.id.current_price_tv, "field 'tvCurrentPrice'"), R.id.current_price_tv, "field 'tvCurrentPrice'");
        target.tvChangePercent = finder.castView((View) finder.findRequiredView(source, R.id.change_percent, "field 'tvChangePercent'"), R.id.change_percent, "field 'tvChangePercent'");
        // groupIndicator is declared as a plain View, so it is assigned directly without castView.
        target.groupIndicator = (View) finder.findRequiredView(source, R.id.isgroup, "field 'groupIndicator'");
        target.tvMarket = finder.castView((View) finder.findRequiredView(source, R.id.market_sign, "field 'tvMarket'"), R.id.market_sign, "field 'tvMarket'");
    }

    @Override
    public void reset(T target) {
        target.tvName = null;
        target.tvSymbol = null;
        target.tvCurrentPrice = null;
        target.tvChangePercent = null;
        target.groupIndicator = null;
        target.tvMarket = null;
    }
}
