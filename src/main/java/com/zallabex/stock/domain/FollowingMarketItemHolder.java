/*
 * Holds the row views of a followed-stock list item and fills them from a Stock. The constructor
 * binds the annotated fields through ButterKnife.inject, so the views must exist before
 * updateWithStock or updateStockPrice is called. updateWithStock sets every view in the row, while
 * updateStockPrice only refreshes price and change percent on a row that is already filled. Both
 * send the numeric change through updateChangePercent, which picks the badge background from the
 * sign of the value and the colour AppContext returns for it.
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

public class FollowingMarketItemHolder {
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

    @InjectView(R.id.market_sign)
    TextView tvMarket;

    /**
     * Id of the stock last written into the row; both update methods set it, so it always matches
     * the data on screen.
     */
    public String stockId;

    public FollowingMarketItemHolder(View view) {
        ButterKnife.inject(this, view);
    }

    public void updateWithStock(Stock stock) {
        stockId = stock.id;

        // Baskets show their trimmed title and the group indicator, while single stocks show
        // cnName and get the market badge instead.
        tvName.setText(stock.isBasket ? stock.title.trim() : stock.cnName);
        tvSymbol.setText(stock.symbol);
        groupIndicator.setVisibility(stock.isBasket ? View.VISIBLE : View.GONE);
        tvCurrentPrice.setText(NumberUtils.formatStockPrice(stock.getRealtimePrice()));

        tvMarket.setVisibility(stock.isBasket ? View.GONE : View.VISIBLE);
        if (!stock.isBasket) {
            // listedState 1 shows the numeric change; any other state replaces it with the state
            // description on a gray badge.
            switch (stock.listedState) {
                case 1:
                    updateChangePercent(tvChangePercent, stock.changePercent);
                    break;
                default:
                    tvChangePercent.setText(stock.getListedStateDescription());
                    tvChangePercent.setBackgroundResource(R.drawable.rise_range_text_background_gray);
                    break;
            }
            // Only US and HK get a badge; any other market clears the text and hides the badge,
            // overriding the VISIBLE set a few lines above.
            switch (stock.marketType()) {
                case US:
                    tvMarket.setText("US");
                    tvMarket.setBackgroundResource(R.color.button_blue);
                    break;
                case HK:
                    tvMarket.setText("HK");
                    tvMarket.setBackgroundResource(R.color.color_yellow);
                    break;
                default:
                    tvMarket.setText(null);
                    tvMarket.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Baskets skip the listed-state check and always show the numeric change.
            updateChangePercent(tvChangePercent, stock.changePercent);
        }
    }


    /**
     * Leaves name, symbol, group indicator and market badge untouched, so it relies on
     * updateWithStock having filled the row for the same kind of item first.
     */
    public void updateStockPrice(Stock stock) {
        stockId = stock.id;
        tvCurrentPrice.setText(NumberUtils.formatStockPrice(stock.getRealtimePrice()));
        if (!stock.isBasket) {
            switch (stock.listedState) {
                case 1:
                    updateChangePercent(tvChangePercent, stock.changePercent);
                    break;
                default:
                    tvChangePercent.setText(stock.getListedStateDescription());
                    tvChangePercent.setBackgroundResource(R.drawable.rise_range_text_background_gray);
                    break;
            }
        } else {
            updateChangePercent(tvChangePercent, stock.changePercent);
        }
    }
    /**
     * Zero gets the gray badge; otherwise value > 0 is passed to getUpDownColor and the Red or
     * Green it returns picks the background, so 1.5 and -1.5 get opposite badges. Any other
     * returned value leaves the previous background in place.
     */
    private void updateChangePercent(TextView view, float value) {
        view.setText(NumberUtils.formatStockPricePercentage(value));
        if (value == 0) {
            view.setBackgroundResource(R.drawable.rise_range_text_background_gray);
        } else {
            switch (AppContext.INSTANCE.getUpDownColor(value > 0)) {
                case Red:
                    view.setBackgroundResource(R.drawable.rise_range_text_background_red);
                    break;
                case Green:
                    view.setBackgroundResource(R.drawable.rise_range_text_background_green);
                    break;
            }
        }
    }
}
