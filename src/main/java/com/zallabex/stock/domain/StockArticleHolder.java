/*
 * Holds the row views for a stock or basket entry and fills them from a Stock, adding a
 * holding-percentage label. The constructor binds the fields through ButterKnife.inject and makes
 * tvHold visible once. updateWithStock then fills each view and sends the numeric change through
 * updateChangePercent.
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

public class StockArticleHolder {
    @InjectView(R.id.stock_name)
    TextView tvName;

    @InjectView(R.id.entitySymbol)
    TextView tvSymbol;

    @InjectView(R.id.current_price_tv)
    TextView tvCurrentPrice;

    @InjectView(R.id.change_percent)
    TextView tvChangePercent;

    @InjectView(R.id.isgroup)
    View groupIndicator;

    @InjectView(R.id.ishold)
    TextView tvHold;

    public StockArticleHolder(View view) {
        ButterKnife.inject(this, view);
        tvHold.setVisibility(View.VISIBLE);
    }

    public void updateWithStock(Stock stock) {
        tvName.setText(stock.isBasket ? stock.title : stock.cnName);
        tvSymbol.setText(stock.symbol);
        groupIndicator.setVisibility(stock.isBasket ? View.VISIBLE : View.GONE);
        // singlePosition is parsed with Float.valueOf before formatting, so it must be a numeric
        // string; a null or non-numeric value throws here.
        tvHold.setText(NumberUtils.formatPositionPercent(Float.valueOf(stock.singlePosition)));
        tvCurrentPrice.setText(NumberUtils.formatStockPrice(stock.getRealtimePrice()));
        // Baskets here also go through the listedState check, unlike FollowingMarketItemHolder,
        // where baskets always show the numeric change.
        switch (stock.listedState) {
            case 1:
                updateChangePercent(tvChangePercent, stock.changePercent);
                break;
            default:
                tvChangePercent.setText(stock.getListedStateDescription());
                tvChangePercent.setBackgroundResource(R.drawable.rise_range_text_background_gray);
                break;
        }
    }

    private void updateChangePercent(TextView view, float value) {
        view.setText(NumberUtils.formatStockPricePercentage(value));

        // value >= 0 treats zero as rising, so 0 gets the same badge as a gain rather than a gray
        // one.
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
