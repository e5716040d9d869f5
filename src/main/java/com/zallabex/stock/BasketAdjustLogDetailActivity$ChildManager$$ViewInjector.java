/*
 * Looks up the five views of one adjust-log child row inside a given source view and stores them
 * on a ChildManager, then nulls all five on reset. Each lookup is required, so a row layout that
 * lacks any of these ids fails at inject time rather than later.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BasketAdjustLogDetailActivity$ChildManager$$ViewInjector<T extends com.zallabex.stock.BasketAdjustLogDetailActivity.ChildManager>
    implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.basket_adjust_log_list_item_operation, "field 'operation'");
        target.operation = finder.castView(view, R.id.basket_adjust_log_list_item_operation, "field 'operation'");
        view = finder.findRequiredView(source, R.id.basket_adjust_log_list_item_stock, "field 'stockName'");
        target.stockName = finder.castView(view, R.id.basket_adjust_log_list_item_stock, "field 'stockName'");
        view = finder.findRequiredView(source, R.id.basket_adjust_log_list_item_price, "field 'stockPrice'");
        target.stockPrice = finder.castView(view, R.id.basket_adjust_log_list_item_price, "field 'stockPrice'");
        view = finder.findRequiredView(source, R.id.basket_adjust_log_list_item_status, "field 'status'");
        target.status = finder.castView(view, R.id.basket_adjust_log_list_item_status, "field 'status'");
        // The divider is kept as a plain View, so it is stored without the castView step used for
        // the four text fields.
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
    }

    @Override
    public void reset(T target) {
        target.operation = null;
        target.stockName = null;
        target.stockPrice = null;
        target.status = null;
        target.divider = null;
    }
}
