/*
 * Shows the bought details of one investment product as a list of sections. onCreate reads the
 * product id or the parceled product from the intent, injects the views and sets adapter on
 * commonList, then requests the details through HttpManager with listeners that receive this
 * activity. CommonItemsAdapter reads the shared sections list on every call and picks one of three
 * row layouts per position. Each row layout has its own view holder, and the holder kept in the
 * row's tag is reused when ListView recycles that row.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallabex.stock.baseadapter.viewholder.AbstractViewHolder;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.InvestProductBundle;
import com.zallabex.stock.network.model.InvestmentBoughtDetail;
import com.zallabex.stock.widget.LinearListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ProductTradingDetailSuccessListener;
import unnamed.ProductTradingDetailErrorListener;
import unnamed.SectionClickListener;

public class InvestmentProductTradingDetailActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate. The id extra takes precedence over the id of the
     * parceled product.
     */
    public static final String KEY_TRADING_PRODUCT_ID = "key.trading_product_id";
    public static final String KEY_TRADING_PRODUCT = "key.trading_product";

    public String productId;
    InvestProductBundle.Product product;
    public InvestmentBoughtDetail boughtDetail;

    public BaseAdapter adapter = new CommonItemsAdapter();
    /**
     * Starts empty, so the list shows no rows, not even dividers, until sections is filled and
     * adapter is notified.
     */
    public List<InvestmentBoughtDetail.Section> sections = new ArrayList<>();
    @InjectView(R.id.common_list)
    ListView commonList;

    public static class TextViewHolder extends AbstractViewHolder {
        @InjectView(R.id.text)
        TextView text;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
        }

        @Override
        public void updateView(Object o) {
            text.setText(o.toString());
        }
    }

    /**
     * Lists a fixed array of strings, one list_item_text row each, reusing the TextViewHolder kept
     * in the row's tag. Every item id is 0.
     */
    public static class TextAdapter extends BaseAdapter {
        List<String> items;

        public TextAdapter(String[] items) {
            this.items = Arrays.asList(items);
        }


        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_text, viewGroup, false);
                TextViewHolder viewHolder = new TextViewHolder();
                viewHolder.setView(view);
                view.setTag(viewHolder);
            }

            AbstractViewHolder viewHolder = (AbstractViewHolder) view.getTag();
            viewHolder.updateView(getItem(i));

            return view;
        }
    }

    /**
     * Shows a section whose value has zero or two or more entries: the name as the title and each
     * entry as a row in descriptionList, through a new TextAdapter on every bind.
     */
    public static class MultipleContentViewHolder extends AbstractViewHolder {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.description_list)
        LinearListView descriptionList;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
        }

        @Override
        public void updateView(Object o) {
            InvestmentBoughtDetail.Section section = (InvestmentBoughtDetail.Section) o;
            title.setText(section.name);
            descriptionList.setAdapter(new TextAdapter(section.value));
        }
    }

    /**
     * Declared as an inner class, so updateView can reach the activity's resources for text
     * colors. The adapter uses it for sections whose value is null or has exactly one entry.
     */
    public class CommonContentViewHolder extends AbstractViewHolder {
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.description)
        TextView description;
        @InjectView(R.id.go)
        View go;

        public InvestmentBoughtDetail.Section section;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);

            // Attached once per inflated row. The listener gets the holder, whose section field is
            // replaced on every bind, so a click sees the section currently shown.
            view.setOnClickListener(new SectionClickListener(this));
        }

        @Override
        public void updateView(Object o) {
            section = (InvestmentBoughtDetail.Section) o;

            title.setText(section.name);
            // Every branch sets both visibilities, and the description's color wherever it is
            // shown, because a recycled row may keep settings from another section. Example: "url"
            // shows only the arrow, "basket_detail" shows the arrow plus the first value in
            // color_6, and a null typeEx falls to the last branch.
            if (section.typeEx != null &&
                    (section.typeEx.equals("url") || section.typeEx.equals("product_orders"))) {
                go.setVisibility(View.VISIBLE);
                description.setVisibility(View.GONE);
            } else if (section.typeEx != null &&
                    (section.typeEx.equals("stock_detail") || section.typeEx.equals("basket_detail"))) {
                go.setVisibility(View.VISIBLE);
                description.setVisibility(View.VISIBLE);
                description.setTextColor(InvestmentProductTradingDetailActivity.this.getResources().getColor(R.color.color_6));
                // value[0] exists whenever value is non-null, because getItemViewType sends only
                // null or single-entry values to this holder.
                description.setText(section.value != null ? section.value[0] : "");
            }else {
                go.setVisibility(View.GONE);
                description.setVisibility(View.VISIBLE);

                if (section.highlight) {
                    description.setTextColor(InvestmentProductTradingDetailActivity.this.getResources().getColor(R.color.color_red));
                } else {
                    description.setTextColor(InvestmentProductTradingDetailActivity.this.getResources().getColor(R.color.color_6));
                }

                description.setText(section.value != null ? section.value[0] : "");
            }
        }
    }


    /**
     * Places the sections between two divider rows. With 3 sections getCount is 5: positions 0 and
     * 4 are dividers and positions 1 to 3 map to sections 0 to 2.
     */
    public class CommonItemsAdapter extends BaseAdapter {
        /**
         * These values index the three types reported by getViewTypeCount, so they must stay
         * within 0 to 2.
         */
        public static final int TYPE_CONTENT_VIEW = 0;
        public static final int TYPE_MULTIPLE_CONTENT_VIEW = 1;
        public static final int TYPE_DIVIDER = 2;

        @Override
        public int getCount() {
            return sections.isEmpty() ? 0 : sections.size() + 2; // note 2 divider
        }

        @Override
        public Object getItem(int i) {
            // Returns null for the leading divider and for any position past the last section,
            // which covers the trailing divider and positions beyond getCount.
            return i == 0 || i - 1 >= sections.size() ? null : sections.get(i - 1);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            int type = getItemViewType(i);
            if (view == null) {
                if (type == TYPE_CONTENT_VIEW) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_simple_content, viewGroup, false);
                    CommonContentViewHolder vh = new CommonContentViewHolder();
                    vh.setView(view);
                    view.setTag(vh);
                } else if (type == TYPE_MULTIPLE_CONTENT_VIEW) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_simple_multiple_content, viewGroup, false);
                    MultipleContentViewHolder vh = new MultipleContentViewHolder();
                    vh.setView(view);
                    view.setTag(vh);
                } else {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.util_scrollview_section_separator, viewGroup, false);
                    AbstractViewHolder viewHolder = new AbstractViewHolder();
                    viewHolder.setView(view);
                    view.setTag(viewHolder);
                }
            }

            // A row that contains a divider view hides it when the next row is a separator, so the
            // last section gets no line above the trailing separator. Asking about i + 1 past the
            // end is harmless because getItem returns null there.
            View divider = view.findViewById(R.id.divider);
            if (divider != null) {
                if (getItemViewType(i + 1) == TYPE_DIVIDER) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }

            // The tag holder matches the row type because ListView only hands back recycled views
            // of the same getItemViewType.
            AbstractViewHolder viewHolder = (AbstractViewHolder) view.getTag();
            viewHolder.updateView(getItem(i));

            return view;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            InvestmentBoughtDetail.Section item = (InvestmentBoughtDetail.Section) getItem(position);

            if (item == null || position == 0 || position == (getCount() - 1)) return TYPE_DIVIDER;

            // Example: a value of {"a","b"} or an empty array gives the multiple type, while {"a"}
            // or null gives the single content type.
            return item.value != null && item.value.length != 1 ?
                    TYPE_MULTIPLE_CONTENT_VIEW : TYPE_CONTENT_VIEW;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(TitleBarStyle.Hidden);

        if (getIntent() != null) {
            productId = getIntent().getStringExtra(KEY_TRADING_PRODUCT_ID);
            product = getIntent().getParcelableExtra(KEY_TRADING_PRODUCT);

            // The parceled product's id is used only when no id extra was given.
            if (productId == null && product != null) {
                productId = product.id;
            }
        }

        View contentView = buildTopBar(getLayoutInflater(), R.layout.activity_investment_product_trading_detail, R.layout.actionbar_investment_product_trading_detail);
        setContentView(contentView);


        // Must follow setContentView, since injection looks the fields up in the content view just
        // set.
        ButterKnife.inject(this);

        setupList();

        loadDetail();
    }


    void setupList() {
        commonList.setAdapter(adapter);
    }

    void loadDetail() {
        // Without an id no request is made and the list stays empty.
        if (productId == null) return;

        getLoadingWindow().show();
        HttpManager.getInstance().investmentBoughtDetail(productId,
                new ProductTradingDetailSuccessListener(this), new ProductTradingDetailErrorListener(this));
    }

    @OnClick(R.id.btn_back)
    public void onBackClick(View v) {
        finish();
    }

    @OnClick(R.id.right_product_detail)
    public void onRightProductDetailClick(View v) {
        Bundle data = new Bundle();
        // product is null here when the activity was started with only the id extra.
        data.putParcelable("product", product);

        startActivity(
                new Intent(this, InvestmentProductDetailActivity.class)
                        .putExtras(data));
    }
}
