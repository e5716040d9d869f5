/*
 * Shows an investment account: three summary figures, a list of ongoing products, a list of ads
 * and a footer with links. onCreate binds views with ButterKnife, reads the account from the
 * launching intent or requests it, then initViews attaches ProductAdapter and AdAdapter before two
 * requests fill the products and ads lists. The request callbacks replace list contents and call
 * notifyDataSetChanged, and the adapters read those lists through the static getProducts and
 * getAds accessors. Each row's IndexProductViewHolder or AdViewHolder is created once per inflated
 * view and kept in its tag, so updateView rebinds it at every position.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallabex.stock.account.fragment.AccountFragment;
import com.zallabex.stock.baseadapter.viewholder.AbstractViewHolder;
import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Ad;
import com.zallabex.stock.network.model.InvestAccount;
import com.zallabex.stock.network.model.InvestProductBundle;
import com.zallabex.stock.network.model.JsonObjectData;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.widget.CommonItemView;
import com.zallabex.stock.widget.LinearListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class InvestmentTradingDetailActivity extends BaseActivity {

    /**
     * Extra key for a Parcelable InvestAccount; when the launching intent carries it, the summary
     * is filled without a network request.
     */
    public static final String INVEST_ACCOUNT = "invest_account";
    public static final String ALL_ASSET = "all_asset";
    public static final String ALL_PROFIT = "all_profit";
    public static final String FORCAST_PROFIT = "forcast_profit";


    @InjectView(R.id.product_list)
    LinearListView productList;
    @InjectView(R.id.footerView)
    View footerView;

    @InjectView(R.id.ad_list)
    LinearListView adList;

    /**
     * Both adapters are attached in initViews and read the products and ads lists below, so any
     * change to those lists needs a following notifyDataSetChanged to reach the screen.
     */
    public ProductAdapter productAdapter = new ProductAdapter();
    public AdAdapter adAdapter = new AdAdapter();

    @InjectView(R.id.actionbar_container)
    View actionbarContainer;
    @InjectView(R.id.actionbar_title)
    TextView actionbarTitle;
    @InjectView(R.id.right_btn)
    TextView rightBtn;
    @InjectView(R.id.btn_back)
    ImageView btn_back;

    @InjectView(R.id.total_profit)
    TextView tvTotalProfit;
    @InjectView(R.id.forcast_profit)
    TextView tvForcastProfit;
    @InjectView(R.id.all_asset)
    TextView tvAllAsset;

    /**
     * Null until taken from the intent extras or from the investmentAccount reply;
     * fillAccountSummary skips the summary while it is null.
     */
    private InvestAccount investAccount;

    /**
     * Stores the account and returns the same value; it does not redraw the summary, which
     * refreshAccountSummary does separately.
     */
    public static InvestAccount setInvestAccount(InvestmentTradingDetailActivity investmentTradingDetailActivity, InvestAccount investAccount1) {
        investmentTradingDetailActivity.investAccount = investAccount1;
        return investAccount1;
    }
    /**
     * Cleared and refilled in place rather than reassigned, so the adapters, which read this same
     * list object, see new contents after notifyDataSetChanged.
     */
    private List<InvestProductBundle.Product> products = new ArrayList<>();
    private List<Ad> ads = new ArrayList<>();


    @InjectView(R.id.product_loading)
    public View productLoading;
    private boolean loaded = false;

    /**
     * Raw-typed accessor used by ProductAdapter; it returns the activity's own list object, not a
     * copy.
     */
    public static List getProducts(InvestmentTradingDetailActivity investmentTradingDetailActivity) {
        return investmentTradingDetailActivity.products;
    }

    public static List getAds(InvestmentTradingDetailActivity investmentTradingDetailActivity) {
        return investmentTradingDetailActivity.ads;
    }

    public static void refreshAccountSummary(InvestmentTradingDetailActivity investmentTradingDetailActivity) {
        investmentTradingDetailActivity.fillAccountSummary();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // buildTopBar combines the page layout with its action bar layout, and the content must be
        // set before ButterKnife.inject searches it for ids.
        setContentView(buildTopBar(getLayoutInflater(),
                R.layout.activity_investment_trading_detail, R.layout.actionbar_investment_trading_detail));

        ButterKnife.inject(this);

        // Runs before initViews so that an account passed in the intent is already set when
        // initViews calls fillAccountSummary.
        readAccountFromIntent(getIntent());

        initViews();
        // Both requests are asynchronous; their callbacks fill lists whose adapters initViews has
        // already attached.
        loadAccountProducts();
        loadInvestmentAds();
    }

    @OnClick(R.id.right_btn)
    public void onRightBtnClick(View v) {
        // Opens WebActivity on Constants.URL_DAILY_PROFIT, passing the title background colour as
        // an int extra.
        startActivity(new Intent(this, WebActivity.class)
                .putExtra("key.url", Constants.URL_DAILY_PROFIT)
                .putExtra("key.title_bg_color", -1751250));
    }

    private void loadAccountProducts() {
        // Requests account products with the fixed arguments null, 100 and "ing"; a successful
        // reply with data replaces the products list with data.getIngs().
        HttpManager.getInstance().getAccountProducts(null, 100, "ing", new Response.Listener<JsonObjectData<InvestProductBundle>>() {
            @Override
            public void onResponse(JsonObjectData<InvestProductBundle> response) {

                // Set on every reply, before the success check, so it records that a reply
                // arrived, not that products were replaced.
                loaded = true;

                // A failed reply or null data leaves the previous products on screen, and network
                // errors are ignored by the empty error listener.
                if (response.isSuccessful() && response.data != null) {
                    products.clear();
                    products.addAll(response.data.getIngs());

                    productAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    private void loadInvestmentAds() {
        HttpManager.getInstance().investmentAds(new Response.Listener<JsonObjectData<Ad>>() {
            @Override
            public void onResponse(JsonObjectData<Ad> response) {
                // Only a successful reply with data replaces the ads, using the entries returned
                // by enabled(); otherwise the current ads stay.
                if (response.isSuccessful()) {
                    if (response.data != null) {
                        ads.clear();
                        ads.addAll(response.data.enabled());
                        adAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

    private void readAccountFromIntent(Intent intent) {
        Bundle args = intent.getExtras();
        if (args != null) {
            // getParcelable gives null when the extra is missing, which leads to the network
            // request below.
            investAccount = args.getParcelable(INVEST_ACCOUNT);
        }
        if (investAccount == null) {
            // Fallback fetch: initViews already ran with no account and skipped the summary, so
            // the success path stores the account and fills the summary then.
            HttpManager.getInstance().investmentAccount(new Response.Listener<JsonObjectData<InvestAccount>>() {
                @Override
                public void onResponse(JsonObjectData<InvestAccount> response) {
                    if (response.isSuccessful()) {
                        if (response.data != null) {
                            investAccount = response.data;
                            fillAccountSummary();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Without an account the page has nothing to show, so a request error closes
                    // it unless an account was set in the meantime.
                    if (investAccount == null) {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Writes total_asset, interest_already_mine and interest_when_finish through
     * NumberUtils.formatCash; it runs from initViews and again when a fetched account arrives.
     */
    private void fillAccountSummary() {
        if (investAccount != null) {
            tvAllAsset.setText(NumberUtils.formatCash(investAccount.total_asset));
            tvTotalProfit.setText(NumberUtils.formatCash(investAccount.interest_already_mine));
            tvForcastProfit.setText(NumberUtils.formatCash(investAccount.interest_when_finish));
        }
    }

    void initViews() {
        // The title, right button and back button set below are this page's own action bar views,
        // bound by inject from the action bar layout.
        setupActionBar(TitleBarStyle.Hidden);
        rightBtn.setText("每日收益");
        // The title is the financial string with its first "i" restyled by buildStyledTitle.
        actionbarTitle.setText(buildStyledTitle(getResources().getString(R.string.financial)));
        fillAccountSummary();
        actionbarContainer.setBackgroundColor(getResources().getColor(R.color.color_red));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The constructor binds and wires the footer; the instance is not stored, and the click
        // listeners bound to it keep it reachable.
        new FooterManager(footerView);
        productList.setAdapter(productAdapter);
        adList.setAdapter(adAdapter);
    }

    // Renders the first "i" of the text with the custom font from assets
    CharSequence buildStyledTitle(String psSrc) {
        // The typeface is loaded from assets on every call, and this method runs twice: for the
        // title and for the footer agreement text.
        Typeface face = Typeface.createFromAsset(getAssets(), "i.TTF");

        SpannableStringBuilder ssb = new SpannableStringBuilder(psSrc);

        // The span covers one character, from the first index of "i" to the index after it; for
        // "xiy" that is 1 to 2.
        ssb.setSpan(new AccountFragment.MyTypefaceSpan("", face), psSrc.indexOf("i"), psSrc.indexOf("i") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return ssb;
    }


    /**
     * Adapter over the products list; each row is a list_item_investment_active_index_product view
     * bound by IndexProductViewHolder.
     */
    public class ProductAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return getProducts(InvestmentTradingDetailActivity.this).size();
        }

        @Override
        public Object getItem(int position) {
            return getProducts(InvestmentTradingDetailActivity.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView already carries its holder in the tag, so inflating and
            // binding happen only for new views.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_investment_active_index_product, parent, false);
                IndexProductViewHolder holder = new IndexProductViewHolder();
                holder.setView(convertView);

                convertView.setTag(holder);
            }

            View divider = convertView.findViewById(R.id.divider);
            // findViewById returns null for a row layout without a divider, and then the
            // visibility step is skipped.
            if (divider != null) {
                // Position 0 hides the divider and every later row shows it; with three products,
                // rows 1 and 2 show it.
                divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }

            ((AbstractViewHolder)convertView.getTag()).updateView(getItem(position));

            return convertView;
        }
    }

    public class AdAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return getAds(InvestmentTradingDetailActivity.this).size();
        }

        @Override
        public Object getItem(int position) {
            return getAds(InvestmentTradingDetailActivity.this).get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ad, parent, false);
                AdViewHolder holder = new AdViewHolder();
                holder.setView(convertView);

                convertView.setTag(holder);
            }

            View divider = convertView.findViewById(R.id.divider);
            if (divider != null) {
                // Here the last row hides its divider instead: with three ads getCount() is 3, so
                // position 2 hides it and positions 0 and 1 show it.
                divider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
            }

            ((AbstractViewHolder)convertView.getTag()).updateView(getItem(position));

            return convertView;
        }
    }

    /**
     * Inner class so its handlers can start activities from this activity; inject binds agreement
     * and the two click methods onto the footer view passed in.
     */
    public class FooterManager {

        @InjectView(R.id.agreement)
        TextView agreement;

        public FooterManager(View v) {
            ButterKnife.inject(this, v);
            // Uses the same styled financial title, followed by a fixed suffix.
            agreement.setText(buildStyledTitle(getResources().getString(R.string.financial) + "用户使用协议"));
            agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        @OnClick(R.id.finished)
        public void onFinishedClick(View v) {
            // Starts FinishedInvestmentProductsActivity with no extras.
            startActivity(new Intent(InvestmentTradingDetailActivity.this, FinishedInvestmentProductsActivity.class));
        }

        @OnClick(R.id.trading_record)
        public void onTradingRecordClick(View v) {
            startActivity(new Intent(InvestmentTradingDetailActivity.this, InvestmentTradingRecordActivity.class));
        }

    }

    /**
     * Static, unlike the product holder, since it uses no activity state and starts activities
     * from the clicked view's context.
     */
    public static class AdViewHolder extends AbstractViewHolder {
        @InjectView(R.id.common_item)
        CommonItemView commonItem;

        public Ad ad;

        @Override
        public void setView(View v) {
            ButterKnife.inject(this, v);

            // The listener is set once per inflated view but reads the ad field at click time, so
            // after updateView rebinds a recycled row the click follows the new ad; with no ad or
            // no url a click does nothing.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ad != null && ad.url != null) {
                        v.getContext().startActivity(new Intent(v.getContext(), WebActivity.class)
                                .putExtra("key.url", ad.url));
                    }
                }
            });
        }

        @Override
        public void updateView(Object t) {
            // The cast relies on AdAdapter passing an Ad; the stored ad is what the click listener
            // reads.
            ad = (Ad)t;

            commonItem.setTitle(ad.title);
        }
    }


    /**
     * Inner class so updateView can read colours through the enclosing activity's resources.
     */
    public class IndexProductViewHolder extends AbstractViewHolder {

        public InvestProductBundle.Product product;

        @InjectView(R.id.product_tag)
        TextView productTag;
        @InjectView(R.id.product_name)
        TextView productName;
        @InjectView(R.id.index_when_buy_title)
        TextView indexWhenBuyTitle;
        @InjectView(R.id.index_when_buy)
        TextView indexWhenBuy;
        @InjectView(R.id.index_yesterday_title)
        TextView indexYesterdayTitle;
        @InjectView(R.id.index_yesterday)
        TextView indexYesterday;
        @InjectView(R.id.extra_profit)
        TextView extraProfit;
        @InjectView(R.id.extra_profit_symbol)
        TextView extraProfitSymbol;
        @InjectView(R.id.fixed_profit)
        TextView fixedProfit;
        @InjectView(R.id.cost)
        TextView cost;
        @InjectView(R.id.end_date)
        TextView endDate;
        @InjectView(R.id.trading_state)
        TextView tradingState;

        @Override
        public void setView(View v) {
            ButterKnife.inject(this, v);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public void updateView(Object t) {
            // Fields that depend on floatInterest are set only when it is present; otherwise only
            // the extra profit symbol is hidden.
            product = (InvestProductBundle.Product) t;

            productName.setText(product.name);

            // Rates are multiplied by 100 before formatting, so an expectedEarningRate of 0.065 is
            // passed as about 6.5.
            fixedProfit.setText(NumberUtils.formatStockPrice(product.expectedEarningRate * 100.0F));
            // DateFormat.format renders endTime with the pattern yyyy.MM.dd.
            endDate.setText(DateFormat.format("yyyy.MM.dd", product.endTime));

            if (product.floatInterest != null) {
                extraProfitSymbol.setVisibility(View.VISIBLE);
                extraProfit.setText(NumberUtils.formatStockPriceChange(product.floatInterest.interestRate * 100.0F));
                // An index title is replaced only by a non-empty name; an empty or null name keeps
                // the title text already in the view.
                if (!StringUtils.isEmpty(product.floatInterest.startDateIndexName)) {
                    indexWhenBuyTitle.setText(product.floatInterest.startDateIndexName);
                }
                indexWhenBuy.setText(NumberUtils.formatStockPrice(product.floatInterest.startDateIndex));
                if (!StringUtils.isEmpty(product.floatInterest.endDateIndexName)) {
                    indexYesterdayTitle.setText(product.floatInterest.endDateIndexName);
                }
                indexYesterday.setText(NumberUtils.formatStockPrice(product.floatInterest.endDateIndex));

                // The colour compares the two index values: equal gives grey #666666, a higher end
                // index color_red, a lower one color_green; from 3000 to 3100 the text is red.
                if (product.floatInterest.startDateIndex == product.floatInterest.endDateIndex) {
                    indexYesterday.setTextColor(Color.parseColor("#666666"));
                } else if (product.floatInterest.startDateIndex < product.floatInterest.endDateIndex) {
                    indexYesterday.setTextColor(InvestmentTradingDetailActivity.this.getResources().getColor(R.color.color_red));
                } else {
                    indexYesterday.setTextColor(InvestmentTradingDetailActivity.this.getResources().getColor(R.color.color_green));
                }

            } else {
                extraProfitSymbol.setVisibility(View.GONE);
            }
            // userTrading and bundle are read without null checks, so every product bound here
            // must carry both.
            cost.setText(NumberUtils.formatCash(product.userTrading.principle));

            setProductTag(product.bundle.type);
            setTradingState(product.status);

        }

        void setProductTag(String tag) {
            // Any type other than "down" falls to "买涨".
            if (tag.equals("down")) {
                tag = "买跌";
            } else {
                tag = "买涨";
            }
            // The background follows the label chosen above: red style for "买涨", blue for "买跌".
            productTag.setBackgroundResource(tag.equals("买涨") ? R.drawable.bg_round_s_red2_transparent : R.drawable.bg_round_s_blue2_transparent);
            productTag.setText(tag);
        }

        void setTradingState(String state) {
            // Defaults to color_red with "正在赚钱"; only the states "正在招标" and "已满标" switch to
            // color_9 and "即将赚钱", and a null state keeps the default because equals is called on
            // the literals.
            int color = tradingState.getResources().getColor(R.color.color_red);
            tradingState.setText("正在赚钱");
            if ("正在招标".equals(state) || "已满标".equals(state)) {
                color = tradingState.getResources().getColor(R.color.color_9);
                tradingState.setText("即将赚钱");
            }
            tradingState.setTextColor(color);
        }
    }


}
