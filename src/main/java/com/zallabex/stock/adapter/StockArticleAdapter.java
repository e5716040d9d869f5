/*
 * Binds held stocks and baskets to the same optional_share_item row used for followed stocks. In
 * addition, it shows each entry's position share in the ishold view. The name and basket marker
 * follow the basket flag. The change badge is coloured unless the listed state calls for a grey
 * description.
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
import com.zallabex.stock.utils.ViewUtils;

import java.util.List;

public class StockArticleAdapter extends AutoAdapter {

    public StockArticleAdapter(Context context, List<?> list) {
        super(context, list, R.layout.optional_share_item);
    }

    @Override
    public void getViewBase(int position, View convertView, ViewHolderUtils.ViewHolder holder) {
        // The ishold view is shown on every bind, so this list always displays the position share
        // on the shared row layout.
        ViewUtils.showView(convertView, R.id.ishold);
        Stock stock = (Stock) list.get(position);
        holder.setText(R.id.ishold,
                NumberUtils.formatPositionPercent(stock.singlePosition));
        if (!stock.isBasket) {
            holder.setText(R.id.stock_name, stock.cnName);
            holder.get(R.id.isgroup).setVisibility(View.GONE);
            holder.setText(R.id.stock_name, stock.cnName);

        } else {
            holder.setText(R.id.stock_name, stock.title);
            holder.get(R.id.isgroup).setVisibility(View.VISIBLE);
            holder.setText(R.id.stock_name, stock.title);
        }
        holder.setText(R.id.entitySymbol, stock.symbol);
        // The price comes from getRealtimePrice() rather than the realtimePrice field read by the
        // following list.
        holder.setText(R.id.current_price_tv, NumberUtils.formatStockPrice(stock.getRealtimePrice()));
        TextView ptv = (TextView) holder.get(R.id.change_percent);
        // States 0 and 2 show the state description on grey. State 1 and any other value get a
        // coloured badge, even when the change is 0.
        if (stock.listedState == 1) {
            bindChangePercent(ptv, stock.changePercent);
        } else if (stock.listedState == 0) {
            ptv.setText(stock.getListedStateDescription());
            ptv.setBackgroundResource(R.drawable.rise_range_text_background_gray);
        } else if (stock.listedState == 2) {
            ptv.setText(stock.getListedStateDescription());
            ptv.setBackgroundResource(R.drawable.rise_range_text_background_gray);
        } else {
            bindChangePercent(ptv, stock.changePercent);
        }
    }

    /**
     * A change of 0 takes the rise colour because the test is value >= 0. Colour settings other
     * than Red or Green leave the background unchanged.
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
