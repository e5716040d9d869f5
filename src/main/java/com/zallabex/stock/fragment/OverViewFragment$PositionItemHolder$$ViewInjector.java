/*
 * Fills the eleven view fields of a position-row holder from one inflated row. Nine of them are
 * cast to their declared types. groupMarker and profitLossContainer are plain View fields, so they
 * are stored without castView and only their presence is checked. Any missing id throws with the
 * quoted field name, so the row layout must contain all eleven ids before bind can run.
 */
package com.zallabex.stock.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class OverViewFragment$PositionItemHolder$$ViewInjector<T extends OverViewFragment.PositionItemHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_symbol, "field 'tvSymbol'");
        target.tvSymbol = finder.castView(view, R.id.tv_symbol, "field 'tvSymbol'");
        view = finder.findRequiredView(source, R.id.group_marker, "field 'groupMarker'");
        // No cast is needed because the field is typed View. findRequiredView still throws if the
        // id is absent.
        target.groupMarker = view;
        view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
        target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
        target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
        view = finder.findRequiredView(source, R.id.tv_position_available, "field 'tvPositionAvailable'");
        target.tvPositionAvailable = finder.castView(view, R.id.tv_position_available, "field 'tvPositionAvailable'");
        view = finder.findRequiredView(source, R.id.tv_profit_loss, "field 'tvProfitLoss'");
        target.tvProfitLoss = finder.castView(view, R.id.tv_profit_loss, "field 'tvProfitLoss'");
        view = finder.findRequiredView(source, R.id.tv_profit_loss_percent, "field 'tvProfitLossPercent'");
        target.tvProfitLossPercent = finder.castView(view, R.id.tv_profit_loss_percent, "field 'tvProfitLossPercent'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
        view = finder.findRequiredView(source, R.id.profit_loss_container, "field 'profitLossContainer'");
        // Like groupMarker, this is stored uncast because its field is a plain View.
        target.profitLossContainer = view;
    }

    /**
     * Clears the same eleven fields that inject sets. After this, the holder must be injected
     * again before its bind method can run without a NullPointerException.
     */
    @Override public void reset(T target) {
        target.tvName = null;
        target.tvSymbol = null;
        target.groupMarker = null;
        target.tvCost = null;
        target.tvPrice = null;
        target.tvPosition = null;
        target.tvPositionAvailable = null;
        target.tvProfitLoss = null;
        target.tvProfitLossPercent = null;
        target.tvState = null;
        target.profitLossContainer = null;
    }
}
