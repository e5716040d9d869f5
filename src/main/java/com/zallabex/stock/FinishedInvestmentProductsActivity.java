/*
 * Shows the user's finished investment products in a paged list. onCreate inflates the layout,
 * binds the list and attaches ProductAdapter. The adapter reads the shared products list and its
 * hasMore and loadingMore flags to decide when a row is drawn as a loading row. Drawing such a row
 * calls loadProducts with the last known lastId, passing 10 and "finished", and the callbacks
 * receive the activity. endLoadMore clears the busy flag, records whether more pages exist and
 * refreshes the list. ProductViewHolder renders one product, and HeaderViewManager formats the two
 * totals.
 */
package com.zallabex.stock;

import android.os.Bundle;
import android.text.format.DateFormat;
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
import com.zallabex.stock.network.model.InvestProductBundle;
import com.zallabex.stock.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountProductsErrorCallback;
import unnamed.AccountProductsSuccessCallback;
import unnamed.ProductClickListener;

public class FinishedInvestmentProductsActivity extends BaseActivity {

    @InjectView(R.id.product_list)
    ListView productList;

    public ProductAdapter productAdapter = new ProductAdapter();

    /**
     * Backing store for the adapter. It starts empty, so while hasMore is true the first getCount
     * returns a single loading row.
     */
    private List<InvestProductBundle.Product> products = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so the adapter always sees the current items. The
     * raw List type is why getItem casts.
     */
    public static List getProducts(FinishedInvestmentProductsActivity activity) {
        return activity.products;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_finished_products);
        // Must come after setContentView, because binding looks up product_list in the inflated
        // layout. It must also come before setupViews, which uses productList.
        ButterKnife.inject(this);
        setupViews();
    }

    void setupViews() {
        setupActionBar(TitleBarStyle.Plain);
        setTitle("已结束");
        setRightIcon(0);

        // Attaching the adapter starts the first load. With no products the only row is a loading
        // row, and drawing it calls loadMoreItems.
        productList.setAdapter(productAdapter);
    }

    private void loadProducts(String lastId) {
        HttpManager.getInstance().getAccountProducts(lastId, 10, "finished", new AccountProductsSuccessCallback(this), new AccountProductsErrorCallback(this));
    }

    public static class HeaderViewManager {
        @InjectView(R.id.total_investment)
        TextView totalInvestment;
        @InjectView(R.id.total_profit)
        TextView totalProfit;

        public HeaderViewManager(View view) {
            ButterKnife.inject(this, view);
        }

        public void setTotalInvestment(float totalInvestment) {
            this.totalInvestment.setText(NumberUtils.formatCash(totalInvestment));
        }

        public void setTotalProfit(float totalProfit) {
            this.totalProfit.setText(NumberUtils.formatCash(totalProfit));
        }
    }

    /**
     * Holds one product row. setView binds the text views once and installs a click listener given
     * this holder. updateView rewrites every label for whichever product the row currently shows
     * and keeps that product in the product field.
     */
    public static class ProductViewHolder extends AbstractViewHolder {

        public InvestProductBundle.Product product;

        @InjectView(R.id.product_tag)
        TextView productTag;
        @InjectView(R.id.product_name)
        TextView productName;
        @InjectView(R.id.extra_profit)
        TextView extraProfit;
        @InjectView(R.id.fixed_profit)
        TextView fixedProfit;
        @InjectView(R.id.interest_income)
        TextView interestIncome;
        @InjectView(R.id.real_income)
        TextView realIncome;
        @InjectView(R.id.end_date)
        TextView endDate;
        @InjectView(R.id.trading_state)
        TextView tradingState;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            view.setOnClickListener(new ProductClickListener(this));
        }

        @Override
        public void updateView(Object item) {
            // The cast is unchecked. The adapter pairs this holder only with positions that have a
            // product.
            this.product = (InvestProductBundle.Product) item;
            productName.setText(product.name);

            updateProductTag(product.bundle.type);

            endDate.setText(DateFormat.format("yyyy.MM.dd", product.endTime));

            // Without a trading record the figures and the state label are reset.
            if (product.userTrading != null) {
                // Shows principal plus fixed and floating interest; for example, 1000 + 30 + 5
                // displays formatCash(1035).
                interestIncome.setText(NumberUtils.formatCash(product.userTrading.principle + product.userTrading.productInterest + product.userTrading.floatInterest));
                // Shows only the two interest parts, which is 35 in that example.
                realIncome.setText(NumberUtils.formatCashWithType(product.userTrading.productInterest + product.userTrading.floatInterest));
                // Rates are multiplied by 100 before formatting, so 0.06 becomes 6.0.
                fixedProfit.setText(NumberUtils.formatStockPrice(product.userTrading.productInterestRate * 100.0F));
                extraProfit.setText(NumberUtils.formatStockPrice(product.userTrading.floatInterestRate * 100.0F));
                updateTradingState(product.userTrading.withrawingAmount);
            } else {
                interestIncome.setText("");
                realIncome.setText("");
                fixedProfit.setText("");
                extraProfit.setText("");
                tradingState.setText("");
            }
        }

        /**
         * Any type other than exactly "down" gets 买涨. The background then follows the label: the
         * red style for 买涨 and the blue style for 买跌.
         */
        void updateProductTag(String type) {
            String tag;
            if (type.equals("down")) {
                tag = "买跌";
            } else {
                tag = "买涨";
            }

            int bg = tag.equals("买涨") ? R.drawable.bg_round_s_red2_transparent : R.drawable.bg_round_s_blue2_transparent;
            productTag.setBackgroundResource(bg);
            productTag.setText(tag);
        }

        void updateTradingState(double withdrawingAmount) {
            String state = "回款中";
            int color = tradingState.getResources().getColor(R.color.color_red);
            // A zero or negative amount switches to 已回款 in blue. For example, 0 gives that label,
            // while 12.5 keeps the red 回款中 label.
            if (withdrawingAmount <= 0) {
                state = "已回款";
                color = tradingState.getResources().getColor(R.color.color_blue);
            }

            tradingState.setTextColor(color);
            tradingState.setText(state);
        }
    }

    /**
     * Non-static so it can reach the activity's products and loadProducts. Each row maps to one
     * product, except for the single placeholder row shown while the list is empty.
     */
    public class ProductAdapter extends BaseAdapter {

        public static final int TYPE_LOADING = 0;

        /**
         * loadingMore marks a request in flight. While it is set, further draws of a loading row
         * start no new request.
         */
        boolean hasMore = true;
        boolean loadingMore = false;

        @Override
        public int getCount() {
            // With hasMore set and no products, the list shows one placeholder row; otherwise it
            // shows one row per product, so 10 products give 10 rows.
            if (hasMore) {
                if (getProducts(FinishedInvestmentProductsActivity.this).isEmpty()) {
                    return 1; // 加载进度
                } else {
                    return getProducts(FinishedInvestmentProductsActivity.this).size();
                }
            } else {
                return getProducts(FinishedInvestmentProductsActivity.this).size();
            }
        }

        @Override
        public InvestProductBundle.Product getItem(int position) {
            if (getProducts(FinishedInvestmentProductsActivity.this).size() <= position)
                return null;
            return (InvestProductBundle.Product) getProducts(FinishedInvestmentProductsActivity.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The type is computed before reuse, because a recycled convertView comes from the
            // same type and so matches the layout inflated below.
            final int type = getItemViewType(position);
            if (convertView == null) {
                AbstractViewHolder holder;
                if (type == TYPE_LOADING) {
                    holder = new AbstractViewHolder();
                    convertView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_loading, parent, false);
                } else {
                    holder = new FinishedInvestmentProductsActivity.ProductViewHolder();
                    convertView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item_investment_finished_index_product, parent, false);
                }
                holder.setView(convertView);
                convertView.setTag(holder);
            }

            final AbstractViewHolder h = (AbstractViewHolder) convertView.getTag();
            final Object item = getItem(position);
            // Loading rows also receive updateView, with null for the placeholder or with the last
            // product when that product is shown as a loading row.
            h.updateView(item);

            // The flag stops repeated redraws of the loading row from sending duplicate requests
            // until endLoadMore clears it.
            if (type == TYPE_LOADING && !loadingMore) {
                loadMoreItems(position);
            }

            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // The row is a loading row when hasMore is set and either no product exists at this
            // position or it is the last product and carries a lastId. For example, with 10
            // products and lastId set on the last one, position 9 uses list_loading and requests
            // the following page.
            if ( (getItem(position) == null || (position == getProducts(FinishedInvestmentProductsActivity.this).size() - 1 && getItem(position).lastId != null)) && hasMore ) {
                return TYPE_LOADING;
            }
            return 1;
        }

        protected boolean loadMoreItems(int position) {
            loadingMore = true;
            // For the placeholder, getItem returns null, so loadProducts receives null; otherwise
            // it receives that product's lastId.
            InvestProductBundle.Product lastProduct = getItem(position);
            loadProducts(lastProduct == null ? null : lastProduct.lastId);
            return true;
        }

        /**
         * Clears the pending flag before refreshing, so the next loading row drawn can request
         * again. Passing false turns every row into a product row from then on.
         */
        public void endLoadMore(boolean hasMore) {
            loadingMore = false;
            this.hasMore = hasMore;
            super.notifyDataSetChanged();
        }
    }

}
