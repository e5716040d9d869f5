/*
 * Lists the stocks related to a topic given by the KEY_ID and KEY_TYPE intent extras, with a
 * follow toggle on each row. onCreate binds the views, sets up StockAdapter and requests
 * HttpManager.topicStocks, and setStocks replaces the list the adapter reads. Follow state is
 * cached per stock id in followStates: a row's first bind records the stock's value, and a
 * StockFollowChangeEvent updates the cache and refreshes the list. StockViewHolder draws each row
 * and handles its follow results and clicks.
 */
package com.zallabex.stock;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.baseadapter.viewholder.AbstractViewHolder;
import com.zallabex.stock.baseadapter.viewholder.StockWithFollowViewHolder;
import com.zallabex.stock.event.StockFollowChangeEvent;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.ToastUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FinishActivityListener;
import unnamed.StockListErrorListener;
import unnamed.StockListResponseListener;

public class RelatedStockListActivity extends BaseActivity {

    public static final String KEY_ID = "key.id";
    public static final String KEY_TYPE = "key.type";

    private String topicId;
    private String topicType;

    @InjectView(R.id.actionbar_title)
    TextView title;
    @InjectView(R.id.btn_back)
    View back;

    @InjectView(R.id.list_view)
    ListView listView;
    public StockAdapter adapter;

    private List<Stock> stocks = new ArrayList<>();

    /**
     * Maps a stock id to the follow state shown; once an id is present, its entry wins over the
     * stock's own followed field on every rebind.
     */
    HashMap<String, Boolean> followStates = new HashMap<String, Boolean>();

    // Accessors used by the listener classes.
    public static void setStocks(RelatedStockListActivity activity, List<Stock> stocks) {
        activity.stocks = stocks;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(BaseActivity.TitleBarStyle.Hidden);
        View rootView = buildTopBar(getLayoutInflater(), R.layout.activity_single_list, R.layout.actionbar_title);
        setContentView(rootView);
        ButterKnife.inject(this);

        if (getIntent() != null) {
            topicId = getIntent().getStringExtra(KEY_ID);
            topicType = getIntent().getStringExtra(KEY_TYPE);
        }

        setupList();
        loadStocks();
    }

    void setupList() {
        title.setText("相关个股");
        adapter = new StockAdapter();
        listView.setAdapter(adapter);

        back.setOnClickListener(new FinishActivityListener(this));
    }

    void loadStocks() {
        HttpManager.getInstance().topicStocks(topicId, topicType, new StockListResponseListener(this), new StockListErrorListener(this));
    }

    @Override
    protected String getScreenName() {
        return "相关股票组合列表";
    }

    public class StockAdapter extends BaseAdapter {
        StockAdapter() {}

        @Override
        public int getCount() {
            return stocks.size();
        }

        @Override
        public Object getItem(int position) {
            return stocks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            AbstractViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_stock_with_follow, parent, false);
                holder = new StockViewHolder();
                holder.setView(view);
                view.setTag(holder);
            }
            holder = (AbstractViewHolder) view.getTag();
            holder.updateView(getItem(position));
            return view;
        }
    }

    class StockViewHolder extends StockWithFollowViewHolder {
        Stock stock;

        @Override
        public void updateView(Object object) {
            stock = (Stock) object;

            // Falls back to name when cnName is null.
            name.setText(stock.cnName == null ? stock.name : stock.cnName);
            category.setText(stock.symbol);

            // The first bind of an id seeds the cache from stock.followed, and later binds, such
            // as after scrolling, use the cached value.
            if (RelatedStockListActivity.this.followStates.containsKey(stock.id)) {
                setFollowState(RelatedStockListActivity.this.followStates.get(stock.id));
            } else {
                setFollowState(stock.followed);
                RelatedStockListActivity.this.followStates.put(stock.id, stock.followed);
            }
            realtimePrice.setText(NumberUtils.formatStockPrice(stock.realtimePrice));
            // Price and percentage both take their color from changePercent, with #333333 passed
            // to ColorUtils as the default.
            realtimePrice.setTextColor(ColorUtils.colorForStockPricePercent(stock.changePercent, Color.parseColor("#333333")));
            changePercent.setText(NumberUtils.formatStockPricePercentage(stock.changePercent));
            changePercent.setTextColor(ColorUtils.colorForStockPricePercent(stock.changePercent, Color.parseColor("#333333")));

        }

        @Override
        public void onFollowSuccess(Stock returnStock) {
            ToastUtils.showLong(RelatedStockListActivity.this, returnStock.followed ? "关注成功" : "取消关注成功");
            stock.followed = returnStock.followed;
            setFollowState(stock.followed);
        }

        @Override
        public void onFollowFailed(APIError error) {
            ToastUtils.showLong(RelatedStockListActivity.this, !stock.followed ? "关注失败" : "取消关注失败");
        }

        @Override
        public boolean hasFollowed() {
            // When AppContext has no user, the state comes from AppContext's record for this id;
            // otherwise it comes from the stock object.
            if (AppContext.INSTANCE.getUser() == null) {
                return AppContext.INSTANCE.isStockFollowed(stock.id);
            } else {
                return stock.followed;
            }
        }

        @Override
        public String stockId() {
            return stock.id;
        }

        @Override
        public void onViewClick(View v) {
            // Each row opens details with its own market type.
            StockDetailsActivity.startStockDetailActivity(RelatedStockListActivity.this, false, stock.marketType(), stock.id, stock.name, stock.symbol);
        }
    }

    @Subscribe
    public void onStockFollowChanged(StockFollowChangeEvent event) {
        followStates.put(event.id, event.isFollow);
        adapter.notifyDataSetChanged();
    }
}
