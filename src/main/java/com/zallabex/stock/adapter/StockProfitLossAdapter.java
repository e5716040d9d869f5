/*
 * Fills each row of a profit/loss list from a Stock. AutoAdapter inflates the
 * overview_profit_loss_item layout and passes a cached ViewHolder to getViewBase for each
 * position. The mode given to the constructor decides whether the change columns show today's
 * figures or the cumulative ones. Baskets and single stocks differ in the name shown, the group
 * marker and the value column. The background of the percentage cell comes from the app-wide
 * up/down color for the sign of the value.
 */
package com.zallabex.stock.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.R;
import com.zallabex.stock.baseadapter.AutoAdapter;
import com.zallabex.stock.baseadapter.ViewHolderUtils;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.NumberUtils;

import java.util.List;

public class StockProfitLossAdapter extends AutoAdapter {

    /**
     * Mode value for today's change columns; this is also the field's default.
     */
    public static final int PROFIT_LOSS_MODE_TODAY = 0;

    /**
     * Mode value for cumulative change columns.
     */
    public static final int PROFIT_LOSS_MODE_TOTAL = 1;

    /**
     * The constructor always overwrites this default.
     */
    private int profitLossMode = PROFIT_LOSS_MODE_TODAY;


    public StockProfitLossAdapter(Context context, List<?> list, int profitLossMode) {
        super(context, list, R.layout.overview_profit_loss_item);
        this.profitLossMode = profitLossMode;
    }

    @Override
    public void getViewBase(int position, View convertView, ViewHolderUtils.ViewHolder holder) {
        holder.get(R.id.ishold).setVisibility(View.VISIBLE);
        Stock profitLoss = (Stock) list.get(position);
        // Both branches set the group marker's visibility, so a recycled row never keeps the
        // marker from a previous item.
        if (!profitLoss.isBasket) {
            holder.setText(R.id.stock_name, profitLoss.cnName);
            holder.get(R.id.isgroup).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.stock_name, profitLoss.title);
            holder.get(R.id.isgroup).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.ishold, NumberUtils.formatPositionPercent(profitLoss.singlePosition));
        holder.setText(R.id.entitySymbol, profitLoss.symbol);
        if (profitLoss.isBasket) { // 组合
            holder.setText(R.id.total_count, NumberUtils.formatStockPrice(profitLoss.totalValue));
        } else { // 股票
            // A single stock shows the realtime price, then a newline and "x" followed by the
            // share count. A basket shows only its total value.
            holder.setText(R.id.total_count, NumberUtils.formatStockPrice(profitLoss.getRealtimePrice()) + "\nx" + profitLoss.count);
        }

        // Any mode other than TODAY falls through to the cumulative figures.
        if (profitLossMode == PROFIT_LOSS_MODE_TODAY) { // 今日盈亏
            holder.setText(R.id.change_percent, NumberUtils.formatCash(profitLoss.todayChange));
            setRiseFallRange((TextView) holder.get(R.id.rise_fall_range_percent), profitLoss.todayChangePercent);
        } else { // 累计盈亏
            holder.setText(R.id.change_percent, NumberUtils.formatCash(profitLoss.totalChange));
            setRiseFallRange((TextView) holder.get(R.id.rise_fall_range_percent), profitLoss.totalChangePercent);
        }
    }

    private void setRiseFallRange(TextView view, float value) {
        view.setText(NumberUtils.formatStockPricePercentage(value));

        // Zero counts as a rise because the test is value >= 0. The color scheme for up and down
        // moves is looked up from AppContext rather than fixed, so the background drawable is
        // chosen by the returned color, not by the direction.
        switch (AppContext.INSTANCE.getUpDownColor(value >= 0)) {

            case Red:
                view.setBackgroundResource(R.drawable.rise_range_text_background_red);
                break;
            case Green:
                view.setBackgroundResource(R.drawable.rise_range_text_background_green);
                break;
        }
    }
}
