/*
 * Lists news or notice entries passed in the launching intent as a Parcelable array. InfoAdapter
 * wraps the items, and each row's VH colours the title by a per-id flag in the "read_news"
 * preferences. Tapping a row opens WebActivity with the item's URL and marks the item read.
 * INTENT_KEY_TYPE picks both the title and how the URL is built.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.network.model.StockMarketInfo;
import com.zallabex.stock.utils.DateUtils;

import org.apache.commons.lang3.ArrayUtils;

public class StockDetailShowMoreActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public static final String INTENT_KEY_TYPE = "key.type";
    public static final String INTENT_KEY_DATA = "key.data";
    public static final String INTENT_KEY_STOCK_ID = "key.stock_id";


    @InjectView(R.id.list)
    public ListView mList;
    public static final int TYPE_NEWS = 101;
    public static final int TYPE_NOTICE = 102;
    private int type;

    /**
     * Keys are item ids; true means the item has been opened.
     */
    private SharedPreferences readPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        // A type other than TYPE_NEWS or TYPE_NOTICE sets no title and makes row taps do nothing.
        type = getIntent().getIntExtra(INTENT_KEY_TYPE, 0);
        stockId = getIntent().getStringExtra(INTENT_KEY_STOCK_ID);
        setTitle();
        setContentView(R.layout.activity_stock_detail_show_more);
        readPrefs = getSharedPreferences("read_news", MODE_PRIVATE);
        // Must follow setContentView so mList can be found, because mList is used right after.
        ButterKnife.inject(this);
        mList.setEmptyView(findViewById(R.id.empty));
        getApp();
        mList.setOnItemClickListener(this);
    }

    private void getApp() {
        Parcelable[] data = getIntent().getParcelableArrayExtra(INTENT_KEY_DATA);
        // With no data the list never gets an adapter, so the empty view set above stays visible.
        if (ArrayUtils.isEmpty(data)) return;

        StockMarketInfo.Base[] bases = new StockMarketInfo.Base[data.length];
        for (int i = 0; i < data.length; ++i) {
            // Each element must be a StockMarketInfo.Base, or the cast throws.
            bases[i] = (StockMarketInfo.Base) data[i];
        }
        mAdapter = new InfoAdapter<>(bases);

        mList.setAdapter(mAdapter);
    }

    public void setTitle() {
        switch (type) {
            case TYPE_NEWS:
                super.setTitle(R.string.stock_detail_news);
                break;
            case TYPE_NOTICE:
                super.setTitle(R.string.stock_detail_notice);
                break;
        }
    }

    class InfoAdapter<T extends StockMarketInfo.Base> extends BaseAdapter {

        private T[] items;

        public InfoAdapter(T[] items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        public T getItemAt(int position) {
            return items[position];
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.stock_detail_content_news_item, parent, false);
                // The holder is stored as the tag so recycled rows skip the view lookups;
                // onItemClick reads it back from the clicked view.
                convertView.setTag(new VH(convertView));
            }
            VH vh = (VH) convertView.getTag();
            T base = getItemAt(position);
            vh.bind(base);
            return convertView;
        }
    }

    public InfoAdapter mAdapter;

    private String stockId;

    class VH {
        @InjectView(R.id.news_title)
        TextView title;
        @InjectView(R.id.news_time)
        TextView time;

        public VH(View view) {
            ButterKnife.inject(this, view);
        }

        public void bind(StockMarketInfo.Base base) {
            // Read items use color_6 and unread ones color_3.
            title.setTextColor(getResources().getColor(readPrefs.getBoolean(base.getId(), false) ?
                    R.color.color_6 : R.color.color_3));
            title.setText(base.getTitle());
            time.setText(DateUtils.formatNewsTime(base.getTime()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        StockMarketInfo.Base item = mAdapter.getItemAt(position);
        VH vh = (VH) view.getTag();

        switch (type) {
            case TYPE_NEWS:
                openDetail(item.getUrl(), vh, item.getId());
                break;
            case TYPE_NOTICE:
                // Notice URLs carry a #stockid# placeholder, which is replaced with the stock id
                // from the intent.
                String notice = item.getUrl().replace("#stockid#", stockId);
                openDetail(notice, vh, item.getId());
                break;
        }
    }

    private void openDetail(String url, VH vh, String id) {
        Intent intent = new Intent(StockDetailShowMoreActivity.this, WebActivity.class);
        intent.putExtra("key.url", url);
        startActivity(intent);

        // The flag is written only on the first open, and the row is recoloured at once instead of
        // waiting for it to be bound again.
        if (vh != null && !readPrefs.getBoolean(id, false)) {
            readPrefs.edit().putBoolean(id, true).apply();
            vh.title.setTextColor(getResources().getColor(R.color.color_6));
        }
    }

    @Override
    protected String getScreenName() {
        return "个股详情更多新闻";
    }
}
