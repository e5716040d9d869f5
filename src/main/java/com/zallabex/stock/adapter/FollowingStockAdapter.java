/*
 * Binds a list of followed stocks to rows of the optional_share_item layout for an Android list.
 * The adapter keeps the caller's list rather than a copy, so clearData and appendData change that
 * list in place and then tell the list view to redraw. appendData also re-sorts the whole list by
 * percentage price change. getView reuses rows through a ViewHolder whose fields ButterKnife
 * fills. It then chooses what to show from whether the stock is a basket, its listed state and its
 * market.
 */
package com.zallabex.stock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.StockComparator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FollowingStockAdapter extends BaseAdapter {
    @SuppressWarnings("unused")
    private Context context;

    public List<Stock> marketList;

    private LayoutInflater inflater;

    public FollowingStockAdapter(Context context, List<Stock> stocks) {
        this.context = context;
        this.marketList = stocks;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list emptied here is the caller's own list object.
     */
    public void clearData() {
        marketList.clear();
        notifyDataSetChanged();
    }

    /**
     * Arrays.asList only wraps the array, and addAll copies its elements into the held list, so
     * that list must support adding. The sort covers every entry, old and new, and orders them by
     * percentage price change.
     */
    public void appendData(Stock[] stocks) {
        List<Stock> divide = Arrays.asList(stocks);
        marketList.addAll(divide);

        StockComparator comparator = new StockComparator(
                StockComparator.Type.PriceChangePercent, false);
        Collections.sort(marketList, comparator);

        notifyDataSetChanged();
    }

    /**
     * Only the reference is swapped and notifyDataSetChanged is not called, so the caller must
     * trigger the redraw.
     */
    public void setListData(List<Stock> marketList) {
        this.marketList = marketList;
    }

    @Override
    public int getCount() {
        return marketList.size();
    }

    @Override
    public Object getItem(int position) {
        return marketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes for a given stock whenever appendData
        // re-sorts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored as the tag. Otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.optional_share_item,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Stock stock = marketList.get(position);

        // Baskets show their trimmed title and the basket marker, and they always get a coloured
        // change badge based on the realtime index. Single stocks show their name and realtime
        // price.
        if (stock.isBasket) {
            holder.stockName.setText(stock.title.trim());
            holder.isBasket.setVisibility(View.VISIBLE);
            bindChangePercent(holder.changePercent, stock.changePercent);
            holder.currentPrice.setText(NumberUtils
                    .formatStockPrice(stock.realtimeIndex));
            holder.marketSign.setVisibility(View.GONE);
        } else {
            holder.stockName.setText(stock.cnName);
            holder.isBasket.setVisibility(View.GONE);
            holder.currentPrice.setText(NumberUtils
                    .formatStockPrice(stock.realtimePrice));
            // Only a listed stock (state 1) with a non-zero change gets a coloured badge. States 0
            // and 2 show the state description on grey. Any other case, including state 1 with a
            // change of exactly 0, shows the formatted percentage on grey.
            if (stock.listedState == 1 && stock.changePercent != 0) {
                bindChangePercent(holder.changePercent, stock.changePercent);
            } else if (stock.listedState == 0) {
                holder.changePercent.setText(stock.getListedStateDescription());
                holder.changePercent
                        .setBackgroundResource(R.drawable.rise_range_text_background_gray);
            } else if(stock.listedState == 2) {
                holder.changePercent.setText(stock.getListedStateDescription());
                holder.changePercent
                        .setBackgroundResource(R.drawable.rise_range_text_background_gray);
            }else {
                holder.changePercent.setText(NumberUtils
                        .formatStockPricePercentage(stock.changePercent));
                holder.changePercent
                        .setBackgroundResource(R.drawable.rise_range_text_background_gray);
            }
        }

        // 设置对应市场的标志
        if (stock.market.equals("港股")) {
            // market must not be null, because equals is called on it. Hong Kong and US stocks get
            // a labelled, coloured badge, and any other market hides it. This runs after the
            // basket branch, so it decides the badge for baskets too.
            holder.marketSign.setVisibility(View.VISIBLE);
            holder.marketSign.setText("HK");
            holder.marketSign
                    .setBackgroundResource(R.color.button_blue);
        } else if (stock.market.equals("美股")) {
            holder.marketSign.setVisibility(View.VISIBLE);
            holder.marketSign.setText("US");
            holder.marketSign.setBackgroundResource(R.color.color_yellow);
        } else {
            holder.marketSign.setVisibility(View.GONE);
        }
        holder.entitySymbol.setText(stock.symbol);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.stock_name)
        TextView stockName;

        @InjectView(R.id.entitySymbol)
        TextView entitySymbol;

        @InjectView(R.id.current_price_tv)
        TextView currentPrice;

        @InjectView(R.id.change_percent)
        TextView changePercent;

        @InjectView(R.id.igroup_container)
        LinearLayout isBasketContainer;

        @InjectView(R.id.isgroup)
        View isBasket;

        @InjectView(R.id.market_sign)
        TextView marketSign;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Only a strictly positive value counts as a rise, so a change of 0 is passed as not rising.
     * The colour comes from the app-wide setting. If that setting is neither Red nor Green, the
     * badge keeps whatever background it already had.
     */
    private void bindChangePercent(TextView perView, float value) {
        perView.setText(NumberUtils.formatStockPricePercentage(value));

        switch (AppContext.INSTANCE.getUpDownColor(value > 0)) {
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
