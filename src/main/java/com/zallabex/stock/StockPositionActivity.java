/*
 * Shows one stock position of an account: a header with today's and total profit, shares, average
 * cost, market value and cost, then a pinned section header and the completed orders for that
 * stock. onCreate reads the stock id, the position and the stock from intent extras, parsing the
 * last two from JSON with Gson. It then sets the title, builds the list and requests the orders
 * once. The adapter reads the shared orders list, which code outside the activity reaches through
 * the static accessors.
 */
package com.zallabex.stock;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Order;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.NumberUtils;
import com.google.gson.Gson;
import com.hb.views.PinnedSectionListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.StockPositionErrorListener;
import unnamed.StockPositionOrdersListener;

public class StockPositionActivity extends BaseActivity {
    /**
     * Intent extra keys; ARG_POSITION and ARG_STOCK carry JSON strings that onCreate parses into
     * Stock.Position and Stock.
     */
    public static final String ARG_POSITION = "key.position";
    public static final String ARG_STOCK_ID = "key.id";
    public static final String ARG_STOCK_NAME = "key.name";
    public static final String ARG_STOCK = "key.stock";

    @InjectView(R.id.list) PinnedSectionListView mListView;

    private HeaderHolder headerHolder;


    /**
     * Holds the header views; setupListView builds it once from the inflated header and binds the
     * position to it.
     */
    class HeaderHolder {
        @InjectView(R.id.tv_today_profit) TextView tvTodayProfit;
        @InjectView(R.id.tv_today_profit_percent) TextView tvTodayProfitPercent;
        @InjectView(R.id.tv_total_profit) TextView tvTotalProfit;
        @InjectView(R.id.tv_total_profit_percent) TextView tvTotalProfitPercent;
        @InjectView(R.id.tv_shares) TextView tvShares;
        @InjectView(R.id.tv_average_cost) TextView tvAverageCost;
        @InjectView(R.id.tv_market_value) TextView tvMarketValue;
        @InjectView(R.id.tv_cost) TextView tvCost;

        HeaderHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Returns at once for a null argument; otherwise it reads the activity's position field,
         * which setupListView passes in, and colours profit by sign.
         */
        void bind (Stock.Position position) {
            if (position == null) return;

            showChange(tvTodayProfit, StockPositionActivity.this.position.currentChange, true);
            showChangePercent(tvTodayProfitPercent, StockPositionActivity.this.position.currentChangePercent, true);
            showChange(tvTotalProfit, StockPositionActivity.this.position.totalChange, true);
            showChangePercent(tvTotalProfitPercent, StockPositionActivity.this.position.totalChangePercent, true);

            tvShares.setText(String.valueOf(StockPositionActivity.this.position.shares));
            // An average cost under 0.01, such as 0 or 0.005, shows as "--" instead of a price.
            tvAverageCost.setText(StockPositionActivity.this.position.avgCost < 0.01 ? "--"
                    : NumberUtils.formatStockPrice(StockPositionActivity.this.position.avgCost));
            tvMarketValue.setText(NumberUtils.scaleLargeNumber(StockPositionActivity.this.position.marketValue, 2, false));
            tvCost.setText(NumberUtils.scaleLargeNumber(StockPositionActivity.this.position.totalCost, 2, false));
        }
    }


    private PositionListAdapter adapter = new PositionListAdapter();

    // Position 0 is the pinned section header; the orders follow it.
    public class PositionListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        final int viewTypeSection = 0;
        final int viewTypeItem = 1;

        @Override
        public int getCount() {
            // One extra row for the pinned section header, so an empty order list still shows that
            // header.
            return orders.size() + 1;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public Object getItem(int position) {
            // Adapter position 1 maps to orders index 0; position 0, the section header, gives -1
            // and so returns null, as does any position past the end.
            final int idx = position - 1;
            if (idx >= 0 && idx < orders.size()) {
                return orders.get(idx);
            }

            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int itemType = getItemViewType(position);
            // Views are inflated only when none is recycled; only item rows carry an
            // OrderItemHolder tag, which the binding below reuses.
            if (convertView == null) {
                switch (itemType) {
                    case viewTypeSection:
                        convertView = getLayoutInflater().inflate(R.layout.stock_position_section_header, mListView, false);
                        break;
                    case viewTypeItem:
                        convertView = getLayoutInflater().inflate(R.layout.stock_position_item, mListView, false);
                        convertView.setTag(new OrderItemHolder(convertView));
                        break;
                }
            }

            switch (itemType) {
                // Only item rows are bound, since the section header has no data; the literal 1
                // matches viewTypeItem.
                case 1:
                    Order order = (Order) getItem(position);
                    ((OrderItemHolder) convertView.getTag()).bind(order);
                    break;
            }

            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? viewTypeSection : viewTypeItem;
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == viewTypeSection;
        }
    }


    private String stockId;
    private Stock.Position position;
    private Stock stock;

    /**
     * Set once the order request is sent, so requestOrders sends at most one request per activity
     * instance.
     */
    private boolean ordersRequested;
    private ArrayList<Order> orders = new ArrayList<Order>();

    /**
     * Formats order update times with unpadded month and day and 24-hour time.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d HH:mm");

    /**
     * Static accessors let code outside the activity reach the private orders list and adapter;
     * getOrders returns the live list itself, not a copy.
     */
    public static ArrayList getOrders(StockPositionActivity activity) {
        return activity.orders;
    }

    public static PositionListAdapter getAdapter(StockPositionActivity activity) {
        return activity.adapter;
    }

    class OrderItemHolder {
        @InjectView(R.id.tv_time) TextView tvTime;

        @InjectView(R.id.tv_action) TextView tvAction;
        @InjectView(R.id.tv_quantity) TextView tvQuantity;
        @InjectView(R.id.tv_price) TextView tvPrice;
        @InjectView(R.id.tv_amount) TextView tvAmount;

        OrderItemHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Fills one order row with the update time, an action label coloured by order type, and
         * quantity, price and amount taken from the first order detail only.
         */
        void bind(Order order) {
            tvTime.setText(dateFormat.format(order.updatedAt));

            tvAction.setText(order.type.toString());
            // Buy uses the rise colour, Sell the fall colour and Unknown gray; any other type
            // keeps whatever colour the recycled view already had.
            switch (order.type) {
                case Buy:
                    tvAction.setTextColor(getResources().getColor(R.color.color_stock_rise_background));
                    break;
                case Sell:
                    tvAction.setTextColor(getResources().getColor(R.color.color_stock_fall_background));
                    break;
                case Unknown:
                    tvAction.setTextColor(getResources().getColor(R.color.button_gray));
                    break;
            }

            Order.OrderDetail detail = order.orderDetails[0];
            // A null first detail clears the three amount fields, so a recycled row does not keep
            // another order's values.
            if (detail != null) {
                tvQuantity.setText(NumberUtils.scaleLargeNumber(detail.realShares, 2, false));
                tvPrice.setText(detail.averageCost < 0.01 ? "--" : NumberUtils.formatStockPrice(detail.averageCost));
                tvAmount.setText(NumberUtils.formatStockPrice(detail.realCost));
            } else {
                tvQuantity.setText(null);
                tvPrice.setText(null);
                tvAmount.setText(null);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(TitleBarStyle.Subtitle);
        setRightIcon(0);
        setProgressBarRight(false);

        // The layout must be set before ButterKnife.inject, which looks up mListView in it.
        setContentView(R.layout.activity_stock_position);
        ButterKnife.inject(this);

        // Missing extras leave stockId, position or stock null; a null stock gives a title with no
        // subtitle, and requestOrders then skips the request if the id or position is missing.
        if (getIntent() != null) {
            stockId = getIntent().getStringExtra(ARG_STOCK_ID);
            String posStr = getIntent().getStringExtra(ARG_POSITION);
            if (posStr != null) {
                position = new Gson().fromJson(posStr, Stock.Position.class);
            }

            String name = getIntent().getStringExtra(ARG_STOCK_NAME);
            String stockStr = getIntent().getStringExtra(ARG_STOCK);
            if (stockStr != null) {
                stock = new Gson().fromJson(stockStr, Stock.class);
            }

            if (stock != null) {
                // The subtitle is the price, the price change and the change percentage, separated
                // by two spaces.
                String subtitle = String.format("%s  %s  %s",
                        NumberUtils.formatStockPrice(stock.realtimePrice),
                        NumberUtils.formatStockPriceChange(stock.changePrice),
                        NumberUtils.formatStockPricePercentage(stock.changePercent));

                int subtitleBgColor = 0;
                // A change of exactly 0 counts as a rise; the background stays 0 if the colour
                // scheme returns neither Red nor Green.
                switch (AppContext.INSTANCE.getUpDownColor(stock.changePrice >= 0)) {
                    case Red:
                        subtitleBgColor = getResources().getColor(R.color.color_stock_rise_background);
                        break;
                    case Green:
                        subtitleBgColor = getResources().getColor(R.color.color_stock_fall_background);
                        break;
                }

                setTitle(name, subtitle, subtitleBgColor);
            } else {
                setTitle(name, null, 0);
            }
        }

        setupListView();
        requestOrders();
    }

    private void setupListView() {
        // Inflated without a parent, then added as a non-selectable header view before setAdapter,
        // which ListView requires on older Android versions.
        View header = getLayoutInflater().inflate(R.layout.stock_position_header, null, false);
        headerHolder = new HeaderHolder(header);
        headerHolder.bind(position);

        mListView.setShadowVisible(false);
        mListView.addHeaderView(header, null, false);

        mListView.setAdapter(adapter);
    }

    /**
     * Requests the completed orders for this stock in the position's account and shows the
     * progress indicator; results and errors go to listeners that hold this activity. The flag is
     * set before the call, so a later call does not send again.
     */
    private void requestOrders() {
        if (ordersRequested || stockId == null || stockId.length() == 0 || position == null
                || position.accountId == null || position.accountId.length() == 0) return;
        ordersRequested = true;
        setProgressBarRight(true);

        HttpManager.getInstance().getOrders(position.accountId, null, new String[] {stockId},
                new String[] {Order.Status.Completed.toParam()}, new StockPositionOrdersListener(this),
                new StockPositionErrorListener(this));
    }

    /**
     * With isDecimal2 the amount is scaled to two decimals, otherwise it is shown as a price
     * change; the colour comes from getUpDownColor with value >= 0, so 0 counts as up.
     */
    private void showChange(TextView tv, float value, boolean isDecimal2) {
        if (isDecimal2) {
            tv.setText(NumberUtils.scaleLargeNumber(value, 2, false));
        } else {
            tv.setText(NumberUtils.formatStockPriceChange(value));
        }

        switch (AppContext.INSTANCE.getUpDownColor(value >= 0)) {
            case Red:
                tv.setTextColor(getResources().getColor(R.color.color_stock_rise_background));
                break;
            case Green:
                tv.setTextColor(getResources().getColor(R.color.color_stock_fall_background));
                break;
        }
    }

    /**
     * With hasBrace the formatted percentage p is shown as "(p)"; the colour is chosen the same
     * way as in showChange.
     */
    private void showChangePercent(TextView tv, float value, boolean hasBrace) {
        String percent = NumberUtils.formatStockPricePercentage(value);
        tv.setText(hasBrace ? "(" + percent + ")" : percent);

        switch (AppContext.INSTANCE.getUpDownColor(value >= 0)) {
            case Red:
                tv.setTextColor(getResources().getColor(R.color.color_stock_rise_background));
                break;
            case Green:
                tv.setTextColor(getResources().getColor(R.color.color_stock_fall_background));
                break;
        }
    }

    @Override
    protected String getScreenName() {
        return "个股持仓";
    }
}
