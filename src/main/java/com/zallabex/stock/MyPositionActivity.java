/*
 * Lists the stock positions of one trading account, with pull-to-refresh, a header that switches
 * between today's and total profit and loss, and a per-row menu for buying, selling or opening
 * stock details. initViews takes the account id and any positions passed in the intent, wires up
 * the header holder, the pull-to-refresh layout and the list, and picks the title by whether the
 * account is among the user's accounts. onStart sends the first positions request once, and
 * onRefreshBegin sends another with refresh listeners. Static accessors hand the adapter, layout,
 * positions list and request flag to code outside the class, and showTotalYield and expandedMenu
 * are shared by every row holder.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.TradingAccountManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.widget.PullToRefreshHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.PositionsAdapter;
import unnamed.PositionsErrorListener;
import unnamed.PositionsLoadedListener;
import unnamed.RefreshErrorListener;
import unnamed.RefreshLoadedListener;

public class MyPositionActivity extends BaseActivity implements PtrHandler{
    private PtrFrameLayout ptrLayout;

    /**
     * Read by each row's bind and by the header label, so toggling it requires redrawing the list.
     */
    private boolean showTotalYield = false;
    /**
     * Tracks the row menu opened most recently, or null when none is open.
     */
    private View expandedMenu;
    private List<Stock> positions = new ArrayList<>();
    public static final String INTENT_ARG_POSITION = "arg.position";

    private String accountId;
    public static final String INTENT_ARG_TRADING_ACCOUNT_ID = "arg.id";
    /**
     * Keeps onStart from sending the first positions request again when the activity restarts; it
     * can be reset through setPositionsRequested.
     */
    private boolean positionsRequested = false;
    private ListView listView;

    public class SectionHeaderHolder {
        @InjectView(R.id.tv_yield)
        TextView tvYield;

        /**
         * Sets the label at once so it matches showTotalYield before any click.
         */
        SectionHeaderHolder(View view) {
            ButterKnife.inject(this, view);
            updateYield();
        }

        void updateYield() {
            tvYield.setText(showTotalYield ? R.string.profit_loss_add_up : R.string.profit_loss_today);
        }

        @OnClick(R.id.yield_container)
        public void onClickYield(View view) {
            showTotalYield = !showTotalYield;
            updateYield();
            // Redraws so every row rebinds with the total or today values.
            getAdapter(MyPositionActivity.this).notifyDataSetChanged();
        }
    }

    public class PositionItemHolder {
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_symbol)
        TextView tvSymbol;
        @InjectView(R.id.group_marker)
        View groupMarker;
        @InjectView(R.id.tv_cost)
        TextView tvCost;
        @InjectView(R.id.tv_price)
        TextView tvPrice;
        @InjectView(R.id.tv_position)
        TextView tvPosition;
        @InjectView(R.id.tv_position_available)
        TextView tvPositionAvailable;
        @InjectView(R.id.tv_profit_loss)
        TextView tvProfitLoss;
        @InjectView(R.id.tv_profit_loss_percent)
        TextView tvProfitLossPercent;
        @InjectView(R.id.tv_state)
        TextView tvState;
        @InjectView(R.id.profit_loss_container)
        View profitLossContainer;
        @InjectView(R.id.expand_menu)
        View expandMenu;
        @InjectView(R.id.divider)
        View divider;

        /**
         * Set by bind; the click handlers act on whatever stock and index the holder was last
         * bound to.
         */
        Stock stock;
        int positionIndex;

        public PositionItemHolder(View view) {
            ButterKnife.inject(this, view);
        }

        @OnClick(R.id.name_area)
        public void onNameAreaClick() {
            openStockDetail(stock);
        }

        @OnClick(R.id.values)
        public void onValuesAreaClick() {
            // has opened a expanded menu, close it
            if (expandedMenu != null) {
                // The open menu may belong to another row; this tap then only closes it and does
                // not open this row's menu.
                expandedMenu.setVisibility(View.GONE);
                expandedMenu = null;
            } else {
                expandMenu.setVisibility(View.VISIBLE);
                expandedMenu = expandMenu;

                // Rows at or past the last visible position are redrawn and scrolled to
                // positionIndex after their menu opens; rows higher up stay in place.
                if (positionIndex >= listView.getLastVisiblePosition()) {
                    getAdapter(MyPositionActivity.this).notifyDataSetChanged();
                    listView.smoothScrollToPosition(positionIndex);
                }
            }
        }

        @OnClick({R.id.buy, R.id.sell, R.id.market})
        public void onExpendMenuClick(View view) {
            switch (view.getId()) {
                case R.id.buy:
                    // The number becomes the initialPage extra: 0 for buy and 1 for sell.
                    openTrading(0);
                    break;
                case R.id.sell:
                    openTrading(1);
                    break;
                case R.id.market:
                    openStockDetail(stock);
                    break;
            }
        }

        private void openTrading(int initialPage) {
            Intent intent = new Intent(MyPositionActivity.this, TradingActivity.class);
            // The extras carry the account, the bound stock's id and the starting page, so bind
            // must have set stock first.
            intent.putExtra("key.accountId", accountId);
            intent.putExtra("key.stockId", stock.id);
            intent.putExtra("key.initialPage", initialPage);
            startActivity(intent);
        }

        private void openStockDetail(Stock stock) {
            StockDetailsActivity.startStockDetailActivity(
                    MyPositionActivity.this, stock.isIndex, stock.marketType(), stock.id, stock.name, stock.symbol);
        }

        public void bind(Stock stock, boolean isFirst, int positionIndex) {
            this.stock = stock;
            this.positionIndex = positionIndex;
            // The first row's divider has no left inset; other rows are inset by size_24.
            int padding = isFirst ? 0 : (int) getResources().getDimension(R.dimen.size_24);
            divider.setPadding(padding, 0, 0, 0);

            tvName.setText(stock.isBasket ? stock.title : stock.cnName);
            tvSymbol.setText(stock.symbol);
            groupMarker.setVisibility(stock.isBasket ? View.VISIBLE : View.GONE);
            // Basket rows leave the cost, price and count columns empty and show the group marker
            // and title instead of cnName.
            tvCost.setText(stock.isBasket ? null : NumberUtils.formatCash(stock.averageCost));
            tvPrice.setText(stock.isBasket ? null : NumberUtils.formatStockPrice(stock.getRealtimePrice()));
            tvPosition.setText(stock.isBasket ? null : NumberUtils.scaleLargeNumber(stock.count, 2, true));
            tvPositionAvailable.setText(stock.isBasket ? null : NumberUtils.scaleLargeNumber(stock.availableCount, 2, true));

            // Baskets return before the listed-state switch, so their profit and loss stay blank
            // and tvState is hidden.
            if (stock.isBasket) {
                tvProfitLoss.setText(null);
                tvProfitLossPercent.setText(null);
                tvState.setVisibility(View.INVISIBLE);
                return;
            }
            // State 1 shows profit and loss, total or today depending on showTotalYield; any other
            // state hides it and shows the state description instead.
            switch (stock.listedState) {
                case 1:
                    profitLossContainer.setVisibility(View.VISIBLE);
                    tvState.setVisibility(View.INVISIBLE);
                    MyPositionActivity.this.setChangeText(tvProfitLoss, showTotalYield ? stock.totalChange : stock.todayChange, false);
                    MyPositionActivity.this.setChangePercentText(tvProfitLossPercent, showTotalYield ? stock.totalChangePercent : stock.todayChangePercent, false);
                    break;
                default:
                    profitLossContainer.setVisibility(View.INVISIBLE);
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText(stock.getListedStateDescription());
                    tvProfitLoss.setText(null);
                    tvProfitLossPercent.setText(null);
                    break;
            }
        }
    }

    private BaseAdapter adapter = new PositionsAdapter(this);

    public static BaseAdapter getAdapter(MyPositionActivity activity) {
        return activity.adapter;
    }
    static public PtrFrameLayout getPtrLayout(MyPositionActivity activity) { return activity.ptrLayout; }
    public static List getPositions(MyPositionActivity activity) { return activity.positions; }
    /**
     * Returns the value it just assigned.
     */
    public static boolean setPositionsRequested(MyPositionActivity activity,boolean request){return activity.positionsRequested=request;}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.activity_my_position);
        initViews();
    }

    private void initViews() {

        showTotalYield = false;
        // Both values come from the intent; without the position extra the list starts empty until
        // the request returns.
        accountId = getIntent().getStringExtra(INTENT_ARG_TRADING_ACCOUNT_ID);

        ArrayList<Stock> pendingPositions = getIntent().getParcelableArrayListExtra(INTENT_ARG_POSITION);
        if (pendingPositions != null) {
            positions = pendingPositions;
        }

        ptrLayout=(PtrFrameLayout) findViewById(R.id.ptr);
        RelativeLayout view = (RelativeLayout) findViewById(R.id.list_title);
        // The holder is kept as the header view's tag; its constructor binds the header and sets
        // its label.
        view.setTag(new SectionHeaderHolder(view));

        // This activity decides when pulling is allowed and starts the refresh, and the header
        // view receives pull progress as a UI handler.
        ptrLayout.setPtrHandler(this);
        PullToRefreshHeader header =(PullToRefreshHeader)ptrLayout.findViewById(R.id.header);
        ptrLayout.addPtrUIHandler(header);

        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);


        boolean isMyself = false;
        // The title depends on whether accountId matches any account that TradingAccountManager
        // returns for 'all'.
        for (Account account : TradingAccountManager.getInstance().getAccounts("all")) {
            if (account.id.equals(accountId)) {
                isMyself = true;
                break;
            }
        }
        if (isMyself) {
            setTitle("\u6211\u7684\u6301\u4ed3");
        } else {
            setTitle("TA\u7684\u6301\u4ed3");
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set before sending, so a second onStart before the response does not send
        // another request.
        if (!positionsRequested) {
            positionsRequested = true;
            HttpManager.getInstance().positionsForAccount(accountId, new PositionsLoadedListener(this), new PositionsErrorListener(this));
        }
    }
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View headerView) {
        // Pulling is allowed only when PtrDefaultHandler judges that the list content can be
        // pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, headerView);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Uses the refresh listeners rather than the initial-load ones, and ignores
        // positionsRequested.
        HttpManager.getInstance().positionsForAccount(accountId, new RefreshLoadedListener(this), new RefreshErrorListener(this));
    }

    private void setChangeText(TextView textView, float value, boolean forceSign) {
        String str;
        // forceSign picks formatCash over formatStockPriceChange; bind passes false.
        if (forceSign) {
            str = NumberUtils.formatCash(value);
        } else {
            str = NumberUtils.formatStockPriceChange(value);
        }
        textView.setText(str);

        // Zero counts as up. A Red result gets the rise color and Green the fall color; any other
        // result leaves the text color as it was.
        switch (AppContext.INSTANCE.getUpDownColor(value >= 0)) {
            case Red:
                textView.setTextColor(getResources().getColor(R.color.color_stock_rise_background));
                break;
            case Green:
                textView.setTextColor(getResources().getColor(R.color.color_stock_fall_background));
                break;
        }
    }

    private void setChangePercentText(TextView textView, float value, boolean withParentheses) {
        String str = NumberUtils.formatStockPricePercentage(value);
        // Example: a formatted value X becomes (X); bind passes false.
        if (withParentheses) {
            str = "(" + str + ")";
        }
        textView.setText(str);

        switch (AppContext.INSTANCE.getUpDownColor(value >= 0)) {
            case Red:
                textView.setTextColor(getResources().getColor(R.color.color_stock_rise_background));
                break;
            case Green:
                textView.setTextColor(getResources().getColor(R.color.color_stock_fall_background));
                break;
        }
    }
}
