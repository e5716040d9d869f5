/*
 * Fills one row of a position list from a Stock. The constructor binds the row's views through
 * ButterKnife. It also fixes, once, whether the change columns show total or today's figures.
 * updateWithStock then writes name, symbol, position share, value and change into those views.
 * bindChangePercent colors the percent badge by the sign of the change, using AppContext's up/down
 * color setting. Baskets show their title, the group indicator and total value; single stocks show
 * their Chinese name, realtime price and share count.
 */
package com.zallabex.stock.domain;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.NumberUtils;

public class StockPositionHolder {
    @InjectView(R.id.ishold) TextView tvHold;
    @InjectView(R.id.stock_name) TextView tvName;
    @InjectView(R.id.isgroup) View groupIndicator;
    @InjectView(R.id.entitySymbol) TextView tvSymbol;
    @InjectView(R.id.total_count) TextView tvTotalCount;
    @InjectView(R.id.change_percent) TextView tvChange;
    @InjectView(R.id.rise_fall_range_percent) TextView tvChangePercent;

    /**
     * Set only in the constructor; it picks total or today's change for every later update.
     */
    boolean useTotal = false;

    public StockPositionHolder(View rootView, boolean useTotalPercentage) {
        this.useTotal = useTotalPercentage;
        ButterKnife.inject(this, rootView);
        // Must follow inject, since the view fields are null until ButterKnife fills them.
        tvHold.setVisibility(View.VISIBLE);
    }

    public void updateWithStock(Stock stock) {
        tvName.setText(stock.isBasket ? stock.title : stock.cnName);
        tvSymbol.setText(stock.symbol);
        groupIndicator.setVisibility(stock.isBasket ? View.VISIBLE : View.GONE);

        tvHold.setText(NumberUtils.formatPositionPercent(stock.singlePosition));

        // For a single stock, price and count share one view on two lines, e.g. the formatted
        // price, then "x200" for a count of 200.
        tvTotalCount.setText(stock.isBasket ? NumberUtils.formatStockPrice(stock.totalValue)
                : NumberUtils.formatStockPrice(stock.getRealtimePrice()) + "\nx" + stock.count);

        if (useTotal) {
            tvChange.setText(NumberUtils.formatCash(stock.totalChange));
            bindChangePercent(tvChangePercent, stock.totalChangePercent);
        }else {
            tvChange.setText(NumberUtils.formatCash(stock.todayChange));
            bindChangePercent(tvChangePercent, stock.todayChangePercent);
        }
    }

    private void bindChangePercent(TextView tv, float changePercent) {
        tv.setText(NumberUtils.formatStockPricePercentage(changePercent));
        // A change of exactly zero counts as a rise; a color other than Red or Green leaves the
        // background unchanged.
        switch (AppContext.INSTANCE.getUpDownColor(changePercent >= 0)) {
            case Red:
                tv.setBackgroundResource(R.drawable.rise_range_text_background_red);
                break;
            case Green:
                tv.setBackgroundResource(R.drawable.rise_range_text_background_green);
                break;
        }
    }
}
