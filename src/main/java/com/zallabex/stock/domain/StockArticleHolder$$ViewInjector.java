/*
 * Binds the six view fields of a StockArticleHolder, including tvHold, to views under a source by
 * resource id, and nulls them in reset. findRequiredView fails with the given field description if
 * an id is missing, and castView converts each view to its field's type.
 */
package com.zallabex.stock.domain;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class StockArticleHolder$$ViewInjector<T extends StockArticleHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        target.tvHold = finder.castView((View) finder.findRequiredView(source, R.id.ishold, "field 'tvHold'"), R.id.ishold, "field 'tvHold'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.stock_name, "field 'tvName'"), R.id.stock_name, "field 'tvName'");
        // groupIndicator is declared as View, so no cast is needed.
        target.groupIndicator = (View) finder.findRequiredView(source, R.id.isgroup, "field 'groupIndicator'");
        target.tvSymbol = finder.castView((View) finder.findRequiredView(source, R.id.entitySymbol, "field 'tvSymbol'"), R.id.entitySymbol, "field 'tvSymbol'");
        target.tvCurrentPrice = finder.castView((View) finder.findRequiredView(source, R.id.current_price_tv, "field 'tvCurrentPrice'"), R.id.current_price_tv, "field 'tvCurrentPrice'");
        target.tvChangePercent = finder.castView((View) finder.findRequiredView(source, R.id.change_percent, "field 'tvChangePercent'"), R.id.change_percent, "field 'tvChangePercent'");
    }

    /**
     * Clears the same fields inject set, so the holder stops referencing those views.
     */
    @Override
    public void reset(T target) {
        target.tvHold = null;
        target.tvName = null;
        target.groupIndicator = null;
        target.tvSymbol = null;
        target.tvCurrentPrice = null;
        target.tvChangePercent = null;
    }
}
