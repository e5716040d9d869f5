/*
 * Shows a paged list of trading records for one product and fetches more when a loading row is
 * drawn. onCreate reads the product id from the intent, then setupViews puts RecordAdapter on the
 * list. The adapter reads the activity's records list; when getView renders a loading-type row and
 * no request is pending, loadMoreItems sets the loading flag and calls loadRecords, whose
 * listeners are built around this activity. endLoadMore clears that flag, stores whether more
 * pages exist and redraws, so the next loading row can start another request.
 */
package com.zallabex.stock;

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
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.InvestmentTradingRecord;
import com.zallabex.stock.utils.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.RecordItemClickListener;
import unnamed.RecordsErrorListener;
import unnamed.RecordsLoadedListener;

public class InvestmentTradingRecordActivity extends BaseActivity {

    public static final String KEY_PRODUCT_ID = "key.product_id";

    @InjectView(R.id.record_list)
    ListView recordList;

    public List<InvestmentTradingRecord> records = new ArrayList<>();
    public RecordAdapter adapter = new RecordAdapter();
    String productId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_trading_record);
        ButterKnife.inject(this);

        if (getIntent() != null) {
            productId = getIntent().getStringExtra(KEY_PRODUCT_ID);
        }

        setupViews();
    }

    void setupViews() {
        setupActionBar(TitleBarStyle.Plain);
        {
            setTitle("\u4ea4\u6613\u7eaa\u5f55");
            setRightIcon(0);
        }

        recordList.setAdapter(adapter);
    }

    /**
     * startId is null for the first page, or the lastId of the row that triggered loading; the
     * literal 5 and productId are passed to the request unchanged.
     */
    void loadRecords(String startId) {
        HttpManager.getInstance().investmentTradingRecords(
            startId,
            5,
            productId,
            new RecordsLoadedListener(this),
            new RecordsErrorListener(this));
    }

    public class RecordAdapter extends BaseAdapter {
        public static final int TYPE_LOADING = 0;

        /**
         * hasMore starts true so an empty list first shows one loading row; loading blocks a
         * second request while one is pending.
         */
        boolean hasMore = true;
        boolean loading = false;

        @Override
        public int getCount() {
            // The extra loading row is added only while records is empty and more are expected: an
            // empty list with hasMore gives 1, while 3 records give 3 whatever hasMore is.
            return (hasMore && records.isEmpty() ?
                    records.size() + 1 :
                    records.size());
        }

        @Override
        public InvestmentTradingRecord getItem(int position) {
            return records.size() <= position ? null :
                    records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);

            View view = convertView;
            // A view is only built when there is nothing to recycle; its layout and holder depend
            // on the row type, and the holder is kept as the tag so a recycled view reuses it.
            if (view == null) {
                AbstractViewHolder viewHolder;
                if (type == TYPE_LOADING) {
                    view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.list_loading, parent, false);
                    viewHolder = new AbstractViewHolder();
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.list_item_investment_trading_record, parent, false);
                    viewHolder = new RecordViewHolder();
                }
                viewHolder.setView(view);
                view.setTag(viewHolder);
            }

            AbstractViewHolder viewHolder = (AbstractViewHolder) view.getTag();
            viewHolder.updateView(getItem(position));

            // Drawing a loading row starts the next fetch; the loading flag stops repeated getView
            // calls from sending duplicate requests before endLoadMore runs.
            if (type == TYPE_LOADING && !loading) {
                loadMoreItems(position);
            }

            return view;
        }

        @Override
        public int getViewTypeCount() {
            // Must cover both values getItemViewType returns, 0 and 1, so the list only recycles a
            // view into a row of the same layout.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A record is a normal row unless it is the last one and has a lastId. Example: with 3
            // records whose last has lastId set and hasMore true, position 2 gets TYPE_LOADING and
            // loadMoreItems sends that lastId; once hasMore is false every position gets type 1.
            boolean hasItem = getItem(position) != null
                    && (position != records.size() - 1
                    || getItem(position).lastId == null);

            return (hasItem || !hasMore
                    ?
                    1
                    :
                    TYPE_LOADING);
        }

        protected boolean loadMoreItems(int position) {
            loading = true;
            InvestmentTradingRecord record = getItem(position);
            loadRecords((record == null ? null : record.lastId));

            return true;
        }

        public void endLoadMore(boolean hasMore) {
            // Clearing loading before notifyDataSetChanged lets the redraw start the next request
            // if a loading row is shown again.
            loading = false;
            this.hasMore = hasMore;
            notifyDataSetChanged();
        }
    }

    public static class RecordViewHolder extends AbstractViewHolder {
        @InjectView(R.id.product_name)
        TextView productName;
        @InjectView(R.id.bank_name)
        TextView bankName;
        @InjectView(R.id.card_tail)
        TextView cardTail;
        @InjectView(R.id.trading_amount)
        TextView tradingAmount;
        @InjectView(R.id.trading_time)
        TextView tradingTime;
        @InjectView(R.id.trading_state)
        TextView tradingState;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            view.setOnClickListener(new RecordItemClickListener(this));
        }

        @Override
        public void updateView(Object object) {
            // Expects a non-null record with cardInfo set, since their fields are read without
            // checks.
            InvestmentTradingRecord record = (InvestmentTradingRecord) object;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");

            setTradingState(record.status, record.isSuccess);

            productName.setText(record.productName);
            tradingAmount.setText(NumberUtils.formatCash(record.amount));
            tradingTime.setText(sdf.format(record.createdAt));
            bankName.setText(record.cardInfo.bankName);
            cardTail.setText(record.cardInfo.cardTail);
        }

        void setTradingState(String tradingStateText, boolean isTradingSuccess) {
            // Successful trades get the blue color and all others red; the status text is shown as
            // given.
            int mColor = tradingState.getResources().getColor(R.color.color_blue);
            int cColor = isTradingSuccess ? mColor : tradingState.getResources().getColor(R.color.color_red);
            tradingState.setTextColor(cColor);
            tradingState.setText(tradingStateText);
        }
    }
}
