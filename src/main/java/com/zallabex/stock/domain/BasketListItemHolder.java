package com.zallabex.stock.domain;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.R;
import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.Tag;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.TextUtils;

/**
 * Holder for a basket row (layout discover_basket_item): name, an info line, and the return that
 * the list is ordered by with its label.
 */
public class BasketListItemHolder {
    public TextView basketName;
    public TextView basketInfo;
    public TextView profitPercent;
    public TextView profitType;
    public View divider;

    private Context context;

    public BasketListItemHolder(View view, Context context) {
        this.context = context;
        basketName = (TextView) view.findViewById(R.id.basket_name);
        basketInfo = (TextView) view.findViewById(R.id.basket_info);
        profitPercent = (TextView) view.findViewById(R.id.basket_profit_percent);
        profitType = (TextView) view.findViewById(R.id.basket_profit_type);
        divider = view.findViewById(R.id.divider);
    }

    public void updateWithBasket(Basket basket) {
        updateWithBasket(basket, ApiParams.OrderBy.TotalReturn);
    }

    public void updateWithBasket(Basket basket, ApiParams.OrderBy orderBy) {
        updateWithBasket(basket, orderBy, null);
    }

    /**
     * The return shown follows the order: one day, one month, one year, else the return since
     * start. A null return shows as 0%. The info line gives the last adjustment time when the
     * list is ordered by it, else the market and the basket's tags but the one the list is
     * filtered by (tagId).
     */
    public void updateWithBasket(Basket basket, ApiParams.OrderBy orderBy, String tagId) {
        basketName.setText(basket.title);

        Double value;
        int typeRes;
        switch (orderBy) {
            case OneDayReturn:
                value = basket.oneDayReturn;
                typeRes = R.string.yield_day;
                break;
            case OneMonthReturn:
                value = basket.oneMonthReturn;
                typeRes = R.string.yield_month;
                break;
            case OneYearReturn:
                value = basket.oneYearReturn;
                typeRes = R.string.yield_year;
                break;
            default:
                value = basket.returnFromStart;
                typeRes = R.string.yield_all;
                break;
        }
        float percent = value == null ? 0 : value.floatValue();
        profitPercent.setText(NumberUtils.formatStockPricePercentage(percent));
        profitPercent.setTextColor(ColorUtils.colorForStockPricePercent(percent));
        profitType.setText(context.getString(typeRes));

        if (orderBy == ApiParams.OrderBy.LastAdjustment && basket.lastAdjustmentTime != null) {
            basketInfo.setText(TextUtils.getHumanFriendlyDate(basket.lastAdjustmentTime) + "调仓");
        } else {
            StringBuilder info = new StringBuilder();
            if (basket.market != null) {
                info.append(basket.market);
            }
            if (basket.tags != null) {
                for (Tag tag : basket.tags) {
                    if (tag.id.equals(tagId)) {
                        continue;
                    }
                    if (info.length() > 0) {
                        info.append("  ");
                    }
                    info.append(tag.name);
                }
            }
            basketInfo.setText(info);
        }
    }
}
