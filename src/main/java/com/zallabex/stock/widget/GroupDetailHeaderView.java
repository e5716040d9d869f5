/*
 * Shows the header of a basket detail page, with the author, stats, a recent adjustment line and a
 * chart of basket return against the market. setupByType inflates one of two layout variants from
 * ViewStubs and caches the child views. After that, setBasket binds the basket fields.
 * onAttachedToWindow requests return data through HttpManager, handing this view to two listener
 * objects; once marketData is set, updateCharts draws both lines. setupByType must run before
 * setBasket or setStockSections, because the views they touch are null until then, and setId must
 * run before the view is attached.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.BasketAdjustLogDetailActivity;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.WebActivity;
import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.BasketStockSection;
import com.zallabex.stock.network.model.MarketData;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.StockUtils;
import com.zallabex.stock.utils.ViewUtils;
import com.zallabex.stock.widget.chart.BasketProfitVSMarketChartView;
import com.zallabex.stock.widget.chart.entry.LineChartEntry;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import unnamed.GroupMarketDataListener;
import unnamed.GroupChartErrorListener;
import unnamed.ChartEntryPair;

public class GroupDetailHeaderView extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView photoView;
    private TextView nameView;
    private TextView descriptionView;
    private GroupArrangementView arrangementView;

    /**
     * Set by setId and read in two places: the return-data request on attach, and the extra passed
     * to the adjustment log screen.
     */
    private String basketId;
    private Basket basket;
    private BasketProfitVSMarketChartView profitChart;
    private View chartLoadingView;
    private View noDataWarningView;
    /**
     * Stays null until setMarketData is called; setBasket draws the chart only when this is
     * non-null.
     */
    private MarketData marketData;

    private int chartLineWidth;
    private int marketLineColor;
    private int basketLineColor;
    /**
     * Chosen in setupByType; in ds mode descriptionView, riseNumView, profitNumView and
     * arrangementView are never looked up and stay null.
     */
    private boolean dsMode;

    private TextView riseNumView;
    private TextView profitNumView;

    /**
     * Six entries, created only in ds mode, in the order today profit, total profit, win rate,
     * total cost, position and trade count, matching the shipanData fields written in
     * bindBasketInfo.
     */
    private TextView[] statViews;

    private TextView rankingView;   //  排名

    private TextView rankingChangeView;

    private TextView marketNameView;

    // 供回调类访问
    public static MarketData getMarketData(GroupDetailHeaderView view) {
        return view.marketData;
    }

    /**
     * Returns its argument so a caller can store and use the value in one expression.
     */
    public static MarketData setMarketData(GroupDetailHeaderView view, MarketData marketData) {
        view.marketData = marketData;
        return marketData;
    }

    public static View getNoDataWarningView(GroupDetailHeaderView view) {
        return view.noDataWarningView;
    }

    public static View getChartLoadingView(GroupDetailHeaderView view) {
        return view.chartLoadingView;
    }

    public static Basket getBasket(GroupDetailHeaderView view) {
        return view.basket;
    }

    /**
     * updateCharts reads marketData.marketName without a null check, so market data must be set
     * before this is called.
     */
    public static void refreshCharts(GroupDetailHeaderView view) {
        view.updateCharts();
    }

    public GroupDetailHeaderView(Context context) {
        this(context, null);
    }

    public GroupDetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Line width and colors are read once here and reused for every chart redraw.
     */
    public GroupDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        chartLineWidth = context.getResources().getDimensionPixelOffset(R.dimen.basket_return_chart_line_width);
        marketLineColor = context.getResources().getColor(R.color.basket_market_chart_market_line_color);
        basketLineColor = context.getResources().getColor(R.color.basket_market_chart_basket_line_color);
    }

    public void setId(String id) {
        basketId = id;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new request is issued on every attach, using whatever basketId holds at that moment.
        HttpManager.getInstance().basketReturn(basketId, new GroupMarketDataListener(GroupDetailHeaderView.this), new GroupChartErrorListener(GroupDetailHeaderView.this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * arrangementView exists only after setupByType(false).
     */
    public void setStockSections(BasketStockSection[] stockSections) {
        arrangementView.setStockSections(stockSections);
    }

    public void setBasket(Basket basket) {
        this.basket = basket;
        bindBasketInfo();

        if (marketData != null) {
            // Covers market data that arrived before the basket; calling updateCharts with null
            // marketData would throw on marketName.
            updateCharts();
        }
    }

    @SuppressWarnings("deprecation")
    private void bindBasketInfo() {
        // Requires basket.author to be non-null in both modes.
        photoView.setImageURI(Uri.parse(basket.author.avatar));
        nameView.setText(getResources().getString(R.string.operator, basket.author.username));

        if (dsMode) {
            // Any exception in this block, such as a null shipanData, stops the remaining stat
            // views from being filled and is not propagated.
            try {
                statViews[0].setText(NumberUtils.formatStockPricePercentage(basket.shipanData.changePercent));
                statViews[1].setText(NumberUtils.formatStockPricePercentage(basket.shipanData.totalPercent));
                statViews[2].setText(NumberUtils.formatPercentage(basket.shipanData.victory));
                statViews[3].setText(NumberUtils.formatCash(basket.shipanData.totalProperty));
                statViews[4].setText(NumberUtils.formatPercentage(basket.shipanData.positionPercent));
                statViews[5].setText(String.valueOf(basket.shipanData.adjustCount));

                // A zero change shows the rank and "--" in dark grey with no arrow set here;
                // otherwise both views take the color for the change's sign, and the arrow is red
                // for a positive change and green for a negative one.
                if (basket.shipanData.rankChange == 0) {
                    ViewUtils.setTextAndColorForView(rankingView, String.valueOf(basket.shipanData.nowRank), Color.parseColor("#333333"));
                    ViewUtils.setTextAndColorForView(rankingChangeView, "--", Color.parseColor("#333333"));
                } else {
                    int color = ColorUtils.colorForStockPricePercent(basket.shipanData.rankChange);

                    ViewUtils.setTextAndColorForView(rankingView, String.valueOf(basket.shipanData.nowRank), color);
                    ViewUtils.setTextAndColorForView(rankingChangeView,
                            NumberUtils.scaleLargeNumberPositive(basket.shipanData.rankChange, 2, true),
                            color);

                    rankingChangeView.setCompoundDrawablesWithIntrinsicBounds(basket.shipanData.rankChange > 0 ? R.drawable.red_arrow : R.drawable.green_arrow, 0, 0, 0);
                }
            } catch (Exception e) {
            }
        } else {
            descriptionView.setText(formatDescription(basket.description));
            ViewUtils.setTextForView(this, R.id.create_at, getResources().getString(R.string.create,
                    DateFormat.format("yyyy-MM-dd", basket.createdAt)));

            riseNumView.setText(NumberUtils.formatStockPricePercentage(basket.changePercent));
            // A null returnFromStart is shown as 0, and the background below treats it the same
            // way.
            profitNumView.setText(NumberUtils.formatStockPricePercentage(basket.returnFromStart != null ? basket.returnFromStart.floatValue() : 0.0F));
        }

        // The background depends on the sign of the return and on the user's up/down color
        // setting.
        ViewUtils.setBackgroundColorForView(this, R.id.profit_view, ColorUtils.getBgColorForGroupDetailHeader(
                basket.returnFromStart != null ? basket.returnFromStart.doubleValue() : 0.0D, AppContext.INSTANCE.getUpDownColorType()));

        // The adjustment row is shown only outside ds mode and only when adjustmentInfo has text;
        // otherwise its container keeps its layout visibility.
        if (!TextUtils.isEmpty(basket.adjustmentInfo) && !dsMode) {
            ViewUtils.showView(this, R.id.operate_trend_container);
            ViewUtils.showView(this, R.id.need_hide_gap);

            TextView tv = (TextView) findViewById(R.id.operate_trend);
            // The null action is replaced on the basket object itself, so colorForAction always
            // receives a value.
            if (basket.adjustmentInfoAction == null)
                basket.adjustmentInfoAction = Stock.Action.Unknown;

            tv.setTextColor(ColorUtils.colorForAction(basket.adjustmentInfoAction));

            SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf("");

            String date = com.zallabex.stock.utils.TextUtils.getHumanFriendlyDate(basket.lastAdjustmentTime);
            spannableStringBuilder.append(date);
            spannableStringBuilder.append(" ");

            spannableStringBuilder.append(basket.adjustmentInfo);

            // Only the date prefix turns grey. For a date of five characters the span covers 0 to
            // 5, and the space and adjustment text keep the action color set on tv.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(spannableStringBuilder);
            findViewById(R.id.operate_trend_container).setOnClickListener(this);
        }
    }

    private void updateCharts() {
        marketNameView.setText(marketData.marketName);

        ArrayList<Float> yValues = StockUtils.marketValueToPercent(StockUtils.pluck(marketData.basketMarketData, 1));
        // Column 1 of each row is plucked and converted to percent; the first value becomes the
        // base (0 when the series is empty), and the size is passed twice.
        LineChartEntry basketProfitEntry = new LineChartEntry(yValues, yValues.size() > 0 ? yValues.get(0).floatValue() : 0.0F,
                yValues.size(), yValues.size(), basketLineColor, chartLineWidth);
        basketProfitEntry.leftLabelOnly = true;

        // The market series uses only points at or after the basket's first timestamp, so both
        // lines start together.
        yValues = StockUtils.marketValueToPercent(StockUtils.pluck(alignMarketData(), 1));
        LineChartEntry marketProfitEntry = new LineChartEntry(yValues, yValues.size() > 0 ? yValues.get(0).floatValue() : 0.0F,
                yValues.size(), yValues.size(), marketLineColor, chartLineWidth);

        // The fixed left padding leaves room for the labels, which only the basket line draws.
        profitChart.setPaddingLeft(80);
        profitChart.setCharts(new ChartEntryPair(this, basketProfitEntry, marketProfitEntry));
        profitChart.invalidate();
    }

    // 市场时间线匹配到篮子开始时间
    private Double[][] alignMarketData() {
        // Example: a basket starting at time 100 with market times 80, 90, 100 and 110 gives
        // startPoint 2, and the rows for 100 and 110 are returned. If no market time reaches the
        // start, startPoint equals the length and the result is empty.
        Double[][] marketValuesList;
        if (marketData != null && marketData.basketMarketData.length > 0 && marketData.marketData.length > 0) {
            int startPoint = 0;
            double startTime = marketData.basketMarketData[0][0];
            while (startPoint < marketData.marketData.length && !(marketData.marketData[startPoint][0] >= startTime))
                ++startPoint;

            // Only columns 0 (time) and 1 (value) are copied from each market row.
            marketValuesList = new Double[marketData.marketData.length - startPoint][2];
            for (int i = 0; i < marketValuesList.length; i++) {
                marketValuesList[i][0] = marketData.marketData[startPoint + i][0];
                marketValuesList[i][1] = marketData.marketData[startPoint + i][1];
            }
        } else {
            // A null marketData or an empty series gives an empty array, which updateCharts turns
            // into an empty line with base 0.
            marketValuesList = new Double[0][2];
        }
        return marketValuesList;
    }

    private SpannableString formatDescription(String description) {
        String descriptionText;
        // Null or empty text falls back to the empty-description string.
        if (TextUtils.isEmpty(description)) {
            descriptionText = getResources().getString(R.string.empty);
        } else {
            // HTML is reduced to plain text, U+FFFC object placeholders left by embedded images
            // are removed, and replaceBlank is applied.
            descriptionText = com.zallabex.stock.utils.TextUtils.replaceBlank(Html.fromHtml(description).toString().replace("\uFFFC", ""));
        }

        SpannableString spannableString = SpannableString.valueOf(getResources().getString(R.string.description, descriptionText));
        // Colors the first four characters of the formatted string; the formatted resource text
        // must be at least four characters long, or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF333333")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        // Each case checks that basket is non-null, because a click can come before setBasket.
        switch (v.getId()) {
            case R.id.user_info:
                if (basket != null) {
                    Intent it = new Intent(getContext(), PersonalHomepageActivity.class);
                    it.putExtra("key.user", basket.author);
                    it.putExtra("key.isDetail", false);
                    getContext().startActivity(it);
                }
                break;
            case R.id.description:
                if (basket != null) {
                    Intent it = new Intent(getContext(), WebActivity.class);
                    // The page URL is built from basket.id, while the adjustment log below
                    // receives the basketId field from setId.
                    it.putExtra("key.url", String.format(Constants.URL_BASKET_DESCRIPTION_MORE, basket.id));
                    getContext().startActivity(it);
                }
                break;
            case R.id.operate_trend_container:
            case R.id.basket_detail_stocks_container:
                if (basket != null) {
                    getContext().startActivity(new Intent(getContext(), BasketAdjustLogDetailActivity.class)
                                    .putExtra("key.basket_id", basketId)
                                    .putExtra("key.market_type", basket.marketType().ordinal())
                    );
                }
                break;
        }
    }

    /**
     * Call once per view: a ViewStub removes itself from the layout when inflated, so a second
     * call gets null from findViewById and throws.
     */
    public void setupByType(boolean dsMode) {
        this.dsMode = dsMode;
        if (dsMode) {
            // 股神
            ((ViewStub) findViewById(R.id.stub_group_detail_info_ds)).inflate();

            statViews = new TextView[6];

            statViews[0] = (TextView) findViewById(R.id.today_profit_num);

            statViews[1] = (TextView) findViewById(R.id.sum_profit_num);

            statViews[2] = (TextView) findViewById(R.id.win_rate_num);

            statViews[3] = (TextView) findViewById(R.id.total_cost_num);

            statViews[4] = (TextView) findViewById(R.id.position_num);

            statViews[5] = (TextView) findViewById(R.id.traded_count_num);

            ((ViewStub) findViewById(R.id.stub_group_detail_header_ds_2)).inflate();

            nameView = (TextView) findViewById(R.id.name);
            photoView = (SimpleDraweeView) findViewById(R.id.photo);

            rankingView = (TextView) findViewById(R.id.ranking);
            rankingChangeView = (TextView) findViewById(R.id.ranking_change);


            findViewById(R.id.user_info).setOnClickListener(this);
        } else {
            ((ViewStub) findViewById(R.id.stub_group_detail_info)).inflate();

            riseNumView = (TextView) findViewById(R.id.text_rise_num);
            profitNumView = (TextView) findViewById(R.id.text_profit_num);

            ((ViewStub) findViewById(R.id.stub_group_detail_header_2)).inflate();

            // Same ids as in ds mode, but resolved from the normal header layout.
            nameView = (TextView) findViewById(R.id.name);
            descriptionView = (TextView) findViewById(R.id.description);
            photoView = (SimpleDraweeView) findViewById(R.id.photo);

            descriptionView.setOnClickListener(this);
            findViewById(R.id.user_info).setOnClickListener(this);
        }

        if (!dsMode) {
            ((ViewStub) findViewById(R.id.stub_basket_detail_stocks_container)).inflate();
            arrangementView = (GroupArrangementView) findViewById(R.id.group_arrangement);
            findViewById(R.id.basket_detail_stocks_container).setOnClickListener(this);

            findViewById(R.id.divider).setVisibility(VISIBLE);
        }

        // These chart views are looked up in both modes, so each mode's layout must provide them.
        profitChart = (BasketProfitVSMarketChartView) findViewById(R.id.profit_trend_chart);
        noDataWarningView = findViewById(R.id.no_data_warning);
        marketNameView = (TextView) findViewById(R.id.market_name);
        chartLoadingView = findViewById(R.id.chart_view_loading);
    }

}
