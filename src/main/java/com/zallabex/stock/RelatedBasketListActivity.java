/*
 * Shows the baskets related to a topic whose id and type arrive as the KEY_ID and KEY_TYPE intent
 * extras. onCreate builds the layout, binds the views, reads the extras, installs BasketAdapter
 * and then asks HttpManager.topicBaskets for the data. The adapter reads the baskets field on
 * every call, so a list set through setBaskets appears once the adapter is notified. Each row's
 * BasketViewHolder passes its Basket to a BasketListItemHolder for display.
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
import com.zallabex.stock.domain.BasketListItemHolder;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloseRelatedBasketListener;
import unnamed.OpenBasketDetailListener;
import unnamed.RelatedBasketsErrorListener;
import unnamed.RelatedBasketsSuccessListener;

public class RelatedBasketListActivity extends BaseActivity {

    public static final String KEY_ID = "key.id";
    public static final String KEY_TYPE = "key.type";

    private String topicId;
    private String topicType;

    @InjectView(R.id.btn_back)
    View backBtn;
    @InjectView(R.id.actionbar_title)
    TextView title;

    @InjectView(R.id.list_view)
    ListView listView;
    public BasketAdapter adapter;

    /**
     * Starts empty, so the adapter reports zero rows until a list is supplied; setBaskets replaces
     * this reference rather than copying into it.
     */
    private List<Basket> baskets = new ArrayList<>();

    // Accessors used by the listener classes.
    public static void setBaskets(RelatedBasketListActivity activity, List<Basket> baskets) {
        // Only swaps the list; the ListView shows the new rows after adapter.notifyDataSetChanged
        // runs.
        activity.baskets = baskets;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(BaseActivity.TitleBarStyle.Hidden);
        View rootView = buildTopBar(getLayoutInflater(), R.layout.activity_single_list, R.layout.actionbar_title);
        setContentView(rootView);
        ButterKnife.inject(this);

        // Without an intent both ids stay null and are passed to the request as null.
        if (getIntent() != null) {
            topicId = getIntent().getStringExtra(KEY_ID);
            topicType = getIntent().getStringExtra(KEY_TYPE);
        }

        setupList();
        loadBaskets();
    }

    void setupList() {
        adapter = new BasketAdapter();
        listView.setAdapter(adapter);

        backBtn.setOnClickListener(new CloseRelatedBasketListener(this));
        title.setText("相关组合");
    }

    void loadBaskets() {
        HttpManager.getInstance().topicBaskets(topicId, topicType, new RelatedBasketsSuccessListener(this), new RelatedBasketsErrorListener(this));
    }

    @Override
    protected String getScreenName() {
        return "相关股票组合列表";
    }

    public class BasketAdapter extends BaseAdapter {
        BasketAdapter() {}

        @Override
        public int getCount() {
            return baskets.size();
        }

        @Override
        public Object getItem(int position) {
            return baskets.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            AbstractViewHolder holder;
            // A row view is inflated and given a holder only when there is no recycled view; the
            // holder lives in the view's tag and is rebound to the current item on every call.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discover_basket_item, parent, false);
                holder = new BasketViewHolder();
                holder.setView(view);
                view.setTag(holder);
            }
            holder = (AbstractViewHolder) view.getTag();
            holder.updateView(getItem(position));
            return view;
        }
    }

    public class BasketViewHolder extends AbstractViewHolder {
        /**
         * Public, like basket, so classes given this holder can reach the enclosing activity and
         * the bound basket.
         */
        public final RelatedBasketListActivity owner = RelatedBasketListActivity.this;
        BasketListItemHolder itemHolder;
        public Basket basket;

        BasketViewHolder() {}

        @Override
        public void setView(View v) {
            itemHolder = new BasketListItemHolder(v, RelatedBasketListActivity.this);

            // The listener is built with this holder, and basket is replaced each time updateView
            // rebinds the recycled row.
            v.setOnClickListener(new OpenBasketDetailListener(this));
            v.setBackgroundResource(R.drawable.bg_listview_item);
        }

        @Override
        public void updateView(Object object) {
            basket = (Basket) object;
            itemHolder.updateWithBasket(basket);
        }
    }
}
