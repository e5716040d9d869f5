/*
 * Binds and releases the seven views of a StockPositionHolder. inject finds each id in source
 * through the Finder and casts it to the field's type. findRequiredView is used for every id, so a
 * missing view fails the bind. reset nulls the same fields so the holder lets go of its views.
 */
package com.zallabex.stock.domain;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class StockPositionHolder$$ViewInjector<T extends StockPositionHolder> implements ButterKnife.Injector<T>{
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ishold, "field 'tvHold'");
        target.tvHold = finder.castView(view, R.id.ishold, "field 'tvHold'");
        view = finder.findRequiredView(source, R.id.stock_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.stock_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.isgroup, "field 'groupIndicator'");
        // groupIndicator is declared as a plain View, so it is assigned without castView.
        target.groupIndicator = view;
        view = finder.findRequiredView(source, R.id.entitySymbol, "field 'tvSymbol'");
        target.tvSymbol = finder.castView(view, R.id.entitySymbol, "field 'tvSymbol'");
        view = finder.findRequiredView(source, R.id.total_count, "field 'tvTotalCount'");
        target.tvTotalCount = finder.castView(view, R.id.total_count, "field 'tvTotalCount'");
        view = finder.findRequiredView(source, R.id.change_percent, "field 'tvChange'");
        target.tvChange = finder.castView(view, R.id.change_percent, "field 'tvChange'");
        view = finder.findRequiredView(source, R.id.rise_fall_range_percent, "field 'tvChangePercent'");
        target.tvChangePercent = finder.castView(view, R.id.rise_fall_range_percent, "field 'tvChangePercent'");
    }

    /**
     * Must clear every field that inject sets, so the two lists have to change together.
     */
    @Override public void reset(T target) {
        target.tvHold = null;
        target.tvName = null;
        target.groupIndicator = null;
        target.tvSymbol = null;
        target.tvTotalCount = null;
        target.tvChange = null;
        target.tvChangePercent = null;
    }
}
