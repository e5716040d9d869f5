/*
 * Shows the detail screen for an investment product that arrives as the "product" extra of the
 * launching intent. initViews reads the product type and target type, then builds a list with a
 * HeaderHolder header, a FooterHolder footer and a BasketStockAdapter of basket stocks. loadDetail
 * requests the product detail and, for basket targets, the basket detail and its stock list.
 * Listener classes from another package reach back through the static accessors to store results
 * and rebind the header. Buying runs through a login check, an optional mobile-binding step and
 * then BuyActivity, with buyPending blocking repeat taps along the way.
 */
package com.zallabex.stock;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.zallabex.stock.adapter.ListPagingAdapter;
import com.zallabex.stock.adapter.PagingAdapterBase;
import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.BasketStockSection;
import com.zallabex.stock.network.model.InvestProductBundle.Product;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.widget.CommonItemView;
import com.zallabex.stock.widget.PullToRefreshHeader;
import com.zallabex.stock.widget.ShareBoardWindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.media.UMImage;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DetailSuccessListener;
import unnamed.DetailErrorListener;
import unnamed.BasketSuccessListener;
import unnamed.BasketErrorListener;
import unnamed.LoginSuccessAction;
import unnamed.LoginFailureAction;
import unnamed.IdeaBackgroundDrawable;
import unnamed.StocksSuccessListener;
import unnamed.StocksErrorListener;

public class InvestmentProductDetailActivity extends BaseActivity implements OnItemClickListener, PtrHandler {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult;
     * BINDMOBILE leads on to GOBUY when it returns RESULT_OK.
     */
    public static final int REQUEST_CODE_BINDMOBILE = 101;
    public static final int REQUEST_CODE_GOBUY = 100;

    private BasketStockAdapter stockAdapter;
    private Product product;
    /**
     * 1 or 2 as returned by parseProductType; it picks the theme color and is overwritten by
     * HeaderHolder.bindProduct when a loaded product has the other type.
     */
    private int productType = 1;
    /**
     * 1 for a stock target and 2 for a basket target, as returned by parseTargetType; it stays -1
     * when the intent carries no product.
     */
    private int targetType = -1;
    /**
     * True when the intent's product already has a name, in which case the header and footer are
     * bound at once and the first loadDetail also fetches the basket.
     */
    private boolean hasProductName;
    private HeaderHolder headerHolder;
    /**
     * Set while a buy flow is in progress so extra taps on the bottom button do nothing; it is
     * cleared on the login path, on reaching BuyActivity, and on any non-OK activity result.
     */
    private boolean buyPending = false;

    private PtrFrameLayout ptrLayout;

    // Static accessors for callback classes outside this file
    public static int setTargetType(InvestmentProductDetailActivity activity, int targetType) {
        activity.targetType = targetType;
        return targetType;
    }

    /**
     * Exposes the private parser so outside callbacks map a "basket" string to 2 and anything else
     * to 1, the same way initViews does.
     */
    public static int targetTypeOf(InvestmentProductDetailActivity activity, CharSequence type) {
        return activity.parseTargetType(type);
    }

    public static Product setProduct(InvestmentProductDetailActivity activity, Product product) {
        activity.product = product;
        return product;
    }

    public static PtrFrameLayout getPtrLayout(InvestmentProductDetailActivity activity) {
        return activity.ptrLayout;
    }

    public static void requestBasket(InvestmentProductDetailActivity activity, String basketId) {
        activity.loadBasket(basketId);
    }

    public static int getTargetType(InvestmentProductDetailActivity activity) {
        return activity.targetType;
    }

    public static Product getProduct(InvestmentProductDetailActivity activity) {
        return activity.product;
    }

    public static HeaderHolder getHeaderHolder(InvestmentProductDetailActivity activity) {
        return activity.headerHolder;
    }

    public static void startBuy(InvestmentProductDetailActivity activity) {
        activity.buy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(R.drawable.icon_share);
        setContentView(R.layout.activity_investment_product_detail);
        initViews();

        loadDetail(hasProductName);
    }

    /**
     * The flag also goes to DetailSuccessListener. A pull-to-refresh passes true, so the basket is
     * requested again for basket targets.
     */
    private void loadDetail(boolean needLoadBasket) {
        // Without a product there is no id to request, so nothing is loaded.
        if (product == null) {
            // Ends the pull-to-refresh animation here, because no request is started that could
            // end it.
            ptrLayout.refreshComplete();
            return;
        }
        if (needLoadBasket && targetType == 2) {
            loadBasket(product.bundle.targetId);
        }

        HttpManager.getInstance().investmentProductsDetail(product.id,
                new DetailSuccessListener(this, needLoadBasket),
                new DetailErrorListener(this));
    }

    /**
     * The basket id is stored on the adapter before start() because the adapter's loadData reads
     * basketId when it issues the stock request; reversing the order would request stocks for the
     * previous id.
     */
    private void loadBasket(String basketId) {
        HttpManager.getInstance().basketDetail(basketId,
                new BasketSuccessListener(this),
                new BasketErrorListener(this));
        stockAdapter.basketId = basketId;
        stockAdapter.start();
    }

    /**
     * Product type 1 gets the first color; every other value, 2 included, gets the second.
     */
    private int themeColorFor(int productType) {
        return productType == 1 ? 0xffe5472e : 0xff385dae;
    }

    private int parseProductType(CharSequence type) {
        // Only the exact string "up" gives 1. A null or any other value gives 2, because
        // "up".equals(null) is false.
        return "up".equals(type) ? 1 : 2;
    }

    private int parseTargetType(CharSequence type) {
        // Only "basket" gives 2; null or any other value gives 1.
        return "basket".equals(type) ? 2 : 1;
    }

    private void initViews() {
        // The parsed types must be set before HeaderHolder is built below, since its field
        // initializer reads productType and its constructor branches on targetType.
        Bundle extras = getIntent().getExtras();
        product = extras.getParcelable("product");
        if (product != null) {
            productType = parseProductType(product.bundle.type);
            targetType = parseTargetType(product.bundle.targetType);
            hasProductName = !TextUtils.isEmpty(product.name);
            setTitle(product.name);
        }

        ptrLayout = ((PtrFrameLayout) findViewById(R.id.ptr));
        ptrLayout.setPtrHandler(this);
        PullToRefreshHeader ptrHeader = (PullToRefreshHeader) ptrLayout.findViewById(R.id.header);
        // Registers the header as a UI handler so it receives the pull-to-refresh state changes
        // and can update its refresh-time text.
        ptrHeader.setTvRefreshTimeTextColor(getResources().getColor(R.color.alpha_80_white));
        ptrLayout.addPtrUIHandler(ptrHeader);

        ListView listView = (ListView) findViewById(R.id.list);
        View headerView = getLayoutInflater().inflate(R.layout.investment_product_detail_header,
                listView, false);
        View footerView = getLayoutInflater().inflate(R.layout.investment_product_detail_footer,
                listView, false);
        headerHolder = new HeaderHolder(headerView);
        FooterHolder footerHolder = new FooterHolder(footerView);

        // Without a name the product is treated as incomplete, so binding waits for the detail
        // response.
        if (hasProductName) {
            headerHolder.bindProduct(product, targetType);
            footerHolder.bindPayMethod(product);
        }
        // Passing false makes the header and footer unselectable. The header still takes list
        // position 0, which is why onItemClick subtracts one.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerView, null, false);
        // Load type 100 is the only type BasketStockAdapter.loadData acts on.
        listView.setAdapter(stockAdapter = new BasketStockAdapter(this, 100));
        listView.setOnItemClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_btn:
                if (!buyPending) {
                    buyPending = true;
                    // When the user is not logged in, the login helper handles navigation and the
                    // flag is released at once; the success action may reach buy() through
                    // startBuy.
                    if (!AppContext.INSTANCE.isLogin()) {
                        AppContext.INSTANCE.checkLoginAndNavigateToTarget(this, null,
                                new LoginSuccessAction(this),
                                new LoginFailureAction(this));
                        buyPending = false;
                    } else {
                        buy();
                    }
                }
                break;
            case R.id.product_prop: {
                // A missing or empty feature URL makes the tap do nothing.
                if (product.featureUrl != null && product.featureUrl.length() > 0) {
                    startActivity(new Intent(this, WebActivity.class)
                            .putExtra("key.url", product.featureUrl));
                }
                break;
            }
            case R.id.safety: {
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("key.url", Constants.URL_P2P_SAFETY));
                break;
            }
            case R.id.record: {
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("key.url", String.format(Constants.URL_P2P_INVEST_RECORD, product.id)));
                break;
            }
            case R.id.play_rule_area: {
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("key.url", Constants.URL_P2P_PLAY_RULE)
                        .putExtra("key.title_bg_color", 0xffe5472e)
                        .putExtra("key.title", "i操盘玩法"));
                break;
            }
            case R.id.stock: {
                Stock stock = product.stock;
                if (stock != null) {
                    // Tapping the stock row opens the stock detail only when the product carries a
                    // stock.
                    StockDetailsActivity.startStockDetailActivity(this, stock.isIndex, stock.marketType(), stock.id, stock.cnName, stock.symbol);
                }
                break;
            }
            case R.id.basket_position: {
                startActivity(new Intent(this, BasketDetailActivity.class)
                        .putExtra("key.id", product.bundle.targetId));
                break;
            }
        }
    }

    @Override
    public void onRightClick(View v) {
        // Sharing only happens when the product has share data. The URL falls back to the share
        // template filled with the product id, and the image falls back to a bundled drawable when
        // the icon string is empty.
        if (product.share != null) {
            ShareBoardWindow shareBoardWindow = new ShareBoardWindow(this);
            shareBoardWindow.shareTitle = product.share.title;
            shareBoardWindow.shareContent = product.share.content;
            shareBoardWindow.shareURL = product.share.url!= null && product.share.url.length() > 0 ?
                    product.share.url : String.format(Constants.URL_P2P_PRODUCT_SHARE, product.id);
            shareBoardWindow.shareImage = product.share.icon != null && product.share.icon.length() > 0?
                    new UMImage(this, product.share.icon) : new UMImage(this, R.drawable.icon_with_text);
            shareBoardWindow.show();
        }
    }

    /**
     * The same extras go to BuyActivity whether buy() opens it directly or onActivityResult opens
     * it after mobile binding.
     */
    private Bundle buildBuyExtras() {
        Bundle extras = new Bundle();
        extras.putParcelable("product", product);
        extras.putBoolean("certify_only", false);
        return extras;
    }

    /**
     * A user with no mobile number is sent to bind one first; buyPending stays set until
     * onActivityResult sees that activity finish.
     */
    private void buy() {
        User user = AppContext.INSTANCE.getUser();
        if (user != null) {
            if (TextUtils.isEmpty(user.mobile)) {
                Intent intent = new Intent(this, BindMobileActivity.class);
                intent.putExtra("key.only_bind", true);
                startActivityForResult(intent, REQUEST_CODE_BINDMOBILE);
            } else {
                startActivityForResult(new Intent(this, BuyActivity.class)
                        .putExtras(buildBuyExtras()), REQUEST_CODE_GOBUY);
                buyPending = false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed purchase closes this screen. A successful bind continues straight into
        // BuyActivity with the same product. Any other result only releases the buy guard.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GOBUY:
                    finish();
                    break;
                case REQUEST_CODE_BINDMOBILE:
                    startActivityForResult(new Intent(this, BuyActivity.class)
                            .putExtras(buildBuyExtras()), REQUEST_CODE_GOBUY);
                    buyPending = false;
                    break;
            }
        } else {
            buyPending = false;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows pulling only when the list content is already scrolled to its top, which the
        // library helper checks.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadDetail(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1, the first row under the header, maps to adapter item 0.
        Stock stock = (Stock) stockAdapter.getItemExt(position - 1);
        StockDetailsActivity.startStockDetailActivity(this, stock.isIndex, stock.marketType(), stock.id, stock.cnName, stock.symbol);
    }

    /**
     * Holds the footer's pay-method row, filled only from the product's payMethod.
     */
    class FooterHolder {
        CommonItemView payMethodView;
        public FooterHolder(View contentView) {
            payMethodView = ((CommonItemView) contentView.findViewById(R.id.pay_method));
        }

        public void bindPayMethod(Product product) {
            payMethodView.setContent(product.payMethod);
        }
    }

    /**
     * Caches the header views and the theme-colored drawables. Because those drawables are kept as
     * fields, a later type change recolors the action bar and header background in place without
     * new drawables.
     */
    public class HeaderHolder implements View.OnLayoutChangeListener {
        /**
         * Index 2 of priceViews (R.id.text4) receives the target name label, and indexes 0 and 1
         * receive the two rate texts.
         */
        final int[] priceTextIds = {R.id.text1, R.id.text3, R.id.text4, R.id.text5};
        /**
         * Filled in order in bindProduct: name, price, change percent, symbol, a fixed label and
         * the change-percent name.
         */
        final int[] detailTextIds = {R.id.text11, R.id.text12, R.id.text13, R.id.text14, R.id.text15, R.id.text16};
        TextView[] priceViews = new TextView[priceTextIds.length];
        TextView[] detailViews = new TextView[detailTextIds.length];
        TextView startAmountView;
        TextView closePeriodView;
        TextView startDateView;
        TextView bottomButton;
        ColorDrawable actionBarBackground;
        ColorDrawable colorBackground;
        /**
         * Initialised from the activity's productType at construction, so initViews must have
         * parsed it first.
         */
        int themeColor = themeColorFor(productType);
        View playRuleArea;
        View basketInfo;
        DisplayMetrics metrics;

        // play_rule_area
        SimpleDraweeView chartView;
        TextView playRuleView;

        // basket_info
        SimpleDraweeView avatarView;
        TextView nameView;
        TextView headlineView;
        TextView ideaContentView;

        HeaderHolder(View contentView) {
            Resources res = contentView.getResources();
            metrics = res.getDisplayMetrics();

            playRuleArea = contentView.findViewById(R.id.play_rule_area);
            basketInfo = contentView.findViewById(R.id.basket_info);

            // Looked up on the activity rather than the header view, so the bottom button lives
            // outside the list.
            bottomButton = (TextView) findViewById(R.id.bottom_btn);
            bottomButton.setBackgroundDrawable(new GradientDrawable());
            // The GradientDrawable set just above gets its corner radius once the button's height
            // is known, in onLayoutChange.
            bottomButton.addOnLayoutChangeListener(this);

            for (int i = 0; i < priceViews.length; i++) {
                priceViews[i] = (TextView) contentView.findViewById(priceTextIds[i]);
            }
            for (int i = 0; i < detailTextIds.length; i++) {
                detailViews[i] = (TextView) contentView.findViewById(detailTextIds[i]);
            }

            startAmountView = (TextView) contentView.findViewById(R.id.start_amount);
            closePeriodView = (TextView) contentView.findViewById(R.id.close_period);
            startDateView = (TextView) contentView.findViewById(R.id.start_date);

            actionBarBackground = new ColorDrawable(themeColor);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(actionBarBackground);
                actionBar.getCustomView().setBackgroundResource(android.R.color.transparent);
            }
            getPtrLayout(InvestmentProductDetailActivity.this).setBackgroundColor(themeColor);

            colorBackground = new ColorDrawable(themeColor);
            contentView.findViewById(R.id.color_bg).setBackgroundDrawable(colorBackground);

            // Only the section for the current target type is made visible. The views of the other
            // section stay null, so bindProduct's stock branch and bindBasket each need the
            // matching type.
            if (getTargetType(InvestmentProductDetailActivity.this) == 1/*stock*/) {
                playRuleArea.setVisibility(View.VISIBLE);
                ((CommonItemView) playRuleArea.findViewById(R.id.text_color)).setTitleColor(themeColor);

                chartView = (SimpleDraweeView) playRuleArea.findViewById(R.id.chart);
                playRuleView = (TextView) playRuleArea.findViewById(R.id.play_rule);
            } else/*basket*/{
                basketInfo.setVisibility(View.VISIBLE);
                ((CommonItemView) basketInfo.findViewById(R.id.basket_position)).setTitleTextStyle(Typeface.DEFAULT_BOLD);

                avatarView = (SimpleDraweeView) basketInfo.findViewById(R.id.avatar);
                nameView = (TextView) basketInfo.findViewById(R.id.name);
                headlineView = (TextView) basketInfo.findViewById(R.id.headline);
                ideaContentView = (TextView) basketInfo.findViewById(R.id.invest_idea_content);
                // The idea text background is built from this holder and the activity, so it can
                // read their state.
                ideaContentView.setBackgroundDrawable(new IdeaBackgroundDrawable(this, InvestmentProductDetailActivity.this));
            }
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            switch (v.getId()) {
                case R.id.bottom_btn:
                    ((GradientDrawable) v.getBackground()).setCornerRadius(v.getHeight() / 2);
                    break;
            }
        }

        public void bindProduct(Product product, int targetType) {
            // Type is parsed again from the loaded product because the detail response may differ
            // from the intent's product.
            int type = parseProductType(product.bundle.type);
            priceViews[2].setText(String.format("%s%s", product.bundle.targetName, type == 1 ? "涨幅" : "跌幅"));

            SpannableString spannableString = SpannableString.valueOf(
                    String.format("%.0f~%.0f%%年化", product.floatingEarningRateMin * 100, product.floatingEarningRateMax * 100));
            // The large span covers everything but the last three characters, "%年化". With rates
            // 0.05 and 0.12 the text is "5~12%年化" and the span covers "5~12".
            spannableString.setSpan(new AbsoluteSizeSpan(36, true), 0, spannableString.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceViews[0].setText(spannableString);

            spannableString = SpannableString.valueOf(
                    String.format("%.1f%%年化", product.expectedEarningRate * 100));
            // An expected rate of 0.085 formats as "8.5%年化", and the span enlarges "8.5".
            spannableString.setSpan(new AbsoluteSizeSpan(36, true), 0, spannableString.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            priceViews[1].setText(spannableString);

            startAmountView.setText(String.format("%.0f元", product.minAmount));
            closePeriodView.setText(String.format("%d%s", product.period, product.periodType));
            startDateView.setText(DateFormat.format("yyyy.MM.dd", product.startInterestDate));

            boolean canBuy = product.isCanBuy();
            ((GradientDrawable) bottomButton.getBackground())
                    .setColor(canBuy ? themeColor : 0xff999999);
            bottomButton.setText(product.actionName);
            bottomButton.setClickable(canBuy);

            // Runs only when the loaded type differs from the one the screen was set up with. It
            // updates the stored type and recolors all three themed surfaces.
            if (type != productType) {
                // setup display again by product type
                productType = type;
                themeColor = themeColorFor(productType);
                actionBarBackground.setColor(themeColor);
                colorBackground.setColor(themeColor);
                getPtrLayout(InvestmentProductDetailActivity.this).setBackgroundColor(themeColor);
            }
            // Decided by the argument rather than the field, so callers must pass the target type
            // that matches the visible section.
            if (targetType == 1) {
                // An empty trend image string clears the chart image instead of parsing an empty
                // URI.
                chartView.setImageURI(TextUtils.isEmpty(product.trendImage)
                        ? null : Uri.parse(product.trendImage));
                playRuleView.setText(product.howItWorks);

                if (product.stock != null) {
                    detailViews[0].setText(product.stock.cnName);
                    detailViews[1].setText(NumberUtils.formatStockPrice(product.stock.realtimePrice));

                    detailViews[2].setTextColor(ColorUtils.colorForStockPricePercent(product.stock.investmentChangePercent));
                    detailViews[2].setText(NumberUtils.formatStockPricePercentage(product.stock.investmentChangePercent));
                    detailViews[3].setText(product.stock.symbol);
                    detailViews[4].setText("当前价");

                    detailViews[5].setText(product.stock.investmentChangePercentName);
                }
            }
        }

        public void bindBasket(Basket basket) {
            avatarView.setImageURI(Uri.parse(basket.author.avatar));
            nameView.setText(basket.author.username);
            headlineView.setText(basket.author.headline);
            // HTML is converted to plain text, runs of two or more newlines collapse to one, and
            // object-replacement characters are removed. For example, "a\n\n\nb\n" becomes
            // "a\nb\n", and the check below trims it to "a\nb".
            String trim = Html.fromHtml(basket.description).toString()
                    .replaceAll("\\n{2,}", "\n")
                    .replaceAll("\\ufffc+", "");
            if (!trim.isEmpty() && trim.charAt(trim.length() - 1) == '\n') {
                trim = trim.substring(0, trim.length() - 1);
            }
            SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf("投资理念: ");
            // The inclusive-exclusive bold span ends at the prefix, so the description appended
            // after it is not bold.
            spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, 0, null, null),
                    0, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(trim);
            ideaContentView.setText(spannableStringBuilder);
        }
    }

    class StockItemHolder {
        TextView stockNameView, symbolView, priceView, weightView;
        View dividerView;

        public StockItemHolder(View contentView) {
            priceView = (TextView) contentView.findViewById(R.id.stock_price);
            symbolView = (TextView) contentView.findViewById(R.id.stock_symbol);
            stockNameView = (TextView) contentView.findViewById(R.id.stock_name);
            weightView = (TextView) contentView.findViewById(R.id.stock_weight);
            dividerView = contentView.findViewById(R.id.divider);
        }

        /**
         * The price shows two decimals and the weight is a fraction shown as a percent with one
         * decimal: 0.1234 becomes "12.3". The last row hides its divider but keeps its space.
         */
        void bind(Stock stock, boolean isLast) {
            priceView.setText(String.format("%.2f", stock.realtimePrice));
            stockNameView.setText(stock.cnName);
            symbolView.setText(stock.symbol);
            weightView.setText(String.format("%.1f", stock.weight * 100));

            dividerView.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Loads a basket's stocks in a single request, with paging off. Its basketId is set by
     * loadBasket before each start.
     */
    public class BasketStockAdapter extends ListPagingAdapter<Object> {
        String basketId;

        public BasketStockAdapter(Context context, int loadType) {
            super(context, loadType);
        }

        @Override
        protected View getViewExt(int position, View convertView, ViewGroup parent, int loadType, Object data) {
            // A new row is inflated only when there is no recycled view, and its holder rides on
            // the view's tag.
            if (convertView == null) {
                convertView = InvestmentProductDetailActivity.this.getLayoutInflater()
                        .inflate(R.layout.investment_product_detail_basket_position_item, parent, false);
                convertView.setTag(new StockItemHolder(convertView));
            }

            StockItemHolder holder = (StockItemHolder) convertView.getTag();
            // isLast compares against getCountExt, so only the final stock row drops its divider.
            holder.bind((Stock) data, position == getCountExt() - 1);
            return convertView;
        }

        @Override
        public void registerParam(PagingAdapterBase.LoadParam<Object> param) {
            param.setPagingMode(PagingAdapterBase.PagingMode.None);
        }

        @Override
        public PagingAdapterBase.HintParam initHintParam(int hintResType) {
            // Hint resource type 1 gets no hint; every other type uses the base class's hint.
            return hintResType == 1 ? null : super.initHintParam(hintResType);
        }

        @Override
        public boolean loadData(PagingAdapterBase.LoadParam<Object> loadParam) {
            // Only load type 100 issues a request, yet true is returned for every type.
            switch (loadParam.getLoadType()) {
                case 100:
                    loadStocks(basketId, loadParam);
                    break;
            }
            return true;
        }

        @Override
        public boolean filterResponseData(Object[] response, PagingAdapterBase.LoadParam<Object> loadParam) {
            // Flattens the response's sections into one stock list: sections of 3 and 2 stocks
            // give 5 items. A null response gives an empty array.
            List<Stock> filtered = new ArrayList<Stock>();
            if (response != null) {
                for (Object section : response) {
                    Collections.addAll(filtered, ((BasketStockSection) section).stocks);
                }
            }
            return super.filterResponseData(filtered.toArray(), loadParam);
        }

        /**
         * The listeners receive this adapter and the load parameters to deliver the result or
         * error.
         */
        private void loadStocks(String basketId, final PagingAdapterBase.LoadParam<Object> loadParam) {
            HttpManager.getInstance().basketStocks(basketId,
                    new StocksSuccessListener(this, loadParam),
                    new StocksErrorListener(this, loadParam));
        }
    }

}
