/*
 * Shows profit and loss rows for held stocks and baskets. Each row has a name, then either a
 * basket label or the share count, price and code. After that comes today's or the total change,
 * as an amount plus a coloured percentage badge. The showTotal flag given to setListData decides
 * which figures appear.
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
import com.zallabex.stock.utils.TextUtils;

import java.util.List;

public class ProfitLossListAdapter extends AutoAdapter {

    private List<Stock> stockList;
    private boolean showTotal;

    public ProfitLossListAdapter(Context context, List<?> list) {
        super(context, list, R.layout.profit_loss_list_item);

    }

    /**
     * Items are cast to Stock in getViewBase, so the list must hold only Stock objects. The flag
     * is kept for later binds.
     */
    @Override
    public void setListData(List<?> list, boolean showTotal) {
        super.setListData(list, showTotal);
        this.stockList = (List<Stock>) list;
        this.showTotal = showTotal;
    }

    @Override
    public void getViewBase(int position, View convertView,
            ViewHolderUtils.ViewHolder holder) {
        Stock stock = (Stock) list.get(position);
        TextView tvName = holder.getTextView(R.id.profit_lossitem_name);
        TextView tv = holder.getTextView(R.id.combination_label);
        TextView tvQuantity = holder.getTextView(R.id.profit_lossitem_quantity);
        TextView tvCode = holder.getTextView(R.id.profit_lossitem_code);

        TextView todayProfitLossMoney = holder
                .getTextView(R.id.profit_lossitem_range_price);
        TextView todayProfitLossScope = holder
                .getTextView(R.id.profit_lossitem_range);
        if (stock.isBasket) {
            tvName.setText(stock.title);
            tv.setVisibility(View.VISIBLE);
            tvQuantity.setVisibility(View.GONE);
            tvCode.setVisibility(View.GONE);

        } else {
            tvName.setText(stock.cnName);
            tv.setVisibility(View.GONE);
            tvQuantity.setVisibility(View.VISIBLE);
            // Builds text such as "100股×12.5" from a count of 100 and a price of 12.5.
            tvQuantity.setText(stock.count + "股" + "×" + stock.realtimePrice);
            tvCode.setVisibility(View.VISIBLE);
            // Keeps the part before the first dot, so "00700.HK" becomes "00700". A symbol with no
            // dot is shown whole.
            tvCode.setText(stock.symbol.split("\\.")[0]);
        }
        // showTotal stays false until setListData sets it, so today's figures show by default.
        if (!showTotal) {
            todayProfitLossMoney.setText(TextUtils.formateRate(stock.todayChange + ""));
            bindChangePercent(todayProfitLossScope, stock.todayChangePercent);
        } else {
            todayProfitLossMoney.setText(TextUtils.formateRate(stock.totalChange + ""));
            bindChangePercent(todayProfitLossScope, stock.totalChangePercent);
        }
    }

    /**
     * The test is value >= 0, so a change of 0 takes the rise colour, unlike the following list.
     * Colour settings other than Red or Green leave the background unchanged.
     */
    private void bindChangePercent(TextView perView, float value) {
        perView.setText(NumberUtils.formatStockPricePercentage(value));

        switch (AppContext.INSTANCE.getUpDownColor(value >= 0)) {
            case Red:
                perView.setBackgroundResource(R.drawable.rise_range_text_background_red);
                break;
            case Green:
                perView.setBackgroundResource(R.drawable.rise_range_text_background_green);
                break;
            default:
                break;
        }

    }
}
