/*
 * Shows one news, topic or article item in a WebView placed inside an observable scroll view, with
 * native lists of related stocks and baskets and a bottom bar for comment, share and favorite.
 * onCreate reads the url, id, type and title from the launching intent. getApp then configures and
 * loads the WebView and wires the listeners, and unregisterInvalidTokenReceiver requests topic
 * info whose results go to listener classes. The static accessors expose the activity's private
 * state to such classes. Follow states of related stocks are cached per stock id in followStates,
 * which bus events and item binds both update.
 */
package com.zallabex.stock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.baseadapter.AutoAdapterWithHeaderGeneric;
import com.zallabex.stock.baseadapter.viewholder.AbstractViewHolder;
import com.zallabex.stock.baseadapter.viewholder.StockWithFollowViewHolder;
import com.zallabex.stock.domain.BasketListItemHolder;
import com.zallabex.stock.event.StockFollowChangeEvent;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.Comment;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.TopicInfos;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.web.JsInterface;
import com.zallabex.stock.widget.LinearListView;
import com.zallabex.stock.widget.ObservableScrollView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TopLineScrollListener;
import unnamed.TopLineCommentClickListener;
import unnamed.TopLineShareClickListener;
import unnamed.TopLineFavoriteClickListener;
import unnamed.TopLineDataListener;
import unnamed.TopLineErrorListener;
import unnamed.TopLineTouchListener;
import unnamed.TopLineHeightRunnable;
import unnamed.RelatedBasketHeaderClickListener;
import unnamed.BasketItemClickListener;
import unnamed.RelatedStockHeaderClickListener;
import unnamed.TextSizeCheckListener;
import unnamed.CancelCollectListener;
import unnamed.CancelCollectErrorListener;
import unnamed.CollectListener;
import unnamed.CollectErrorListener;
import unnamed.TopLineWebViewClient;
import unnamed.TopLineChromeClient;
import unnamed.TopLineBackClickListener;

public class TopLineActivity extends BaseActivity {

    /**
     * Renders the item's page; its text zoom comes from the stored text_size preference.
     */
    @InjectView(R.id.news_content) public WebView newsContent;
    @InjectView(R.id.webview_container) public RelativeLayout webviewContainer;
    @InjectView(R.id.native_container) View nativeContainer;
    @InjectView(R.id.related_stocks) public LinearListView relatedStocks;
    @InjectView(R.id.related_baskets) public LinearListView relatedBaskets;

    @InjectView(R.id.progress_bar) public ProgressBar progressBar;
    /**
     * Checked exactly when the stored text size equals the default of 100.
     */
    @InjectView(R.id.switch_btn) CheckBox switchFontSize;
    @InjectView(R.id.btn_back) View backBtn;
    @InjectView(R.id.actionbar_title) TextView title;
    @InjectView(R.id.bottom_bar) View bottomBar;

    @InjectView(R.id.topline_scrollview) ObservableScrollView scrollView;

    @InjectView(R.id.bottom_bar_comment_btn) View bottomCommentBtn;
    @InjectView(R.id.bottom_bar_share_btn) View bottomShareBtn;
    @InjectView(R.id.bottom_bar_collect_btn) public View bottomCollectBtn;

    /**
     * Shows the comment count, or the no-comment text when there are none; onActivityResult
     * rewrites it.
     */
    @InjectView(R.id.bottom_bar_comment_tv) public TextView bottomCommentTv;

    /**
     * Intent extra keys read in onCreate. KEY_URL may be omitted, in which case the url is built
     * from the type and id.
     */
    public static final String KEY_URL = "key.url";
    public static final String KEY_ID = "key.id";
    public static final String KEY_TYPE = "key.type";
    public static final String KEY_TITLE = "key.title";

    /**
     * Request code that onActivityResult checks before applying a comment count change.
     */
    private static final int SEND_COMMENT_REQUEST = 1001;

    private String topicTitle;

    private String url;
    private String id;
    private String type; //Article Topic News
    /**
     * Running comment total; onActivityResult adds to it the delta that a finished comment screen
     * returns.
     */
    private int commentsCount;
    /**
     * Opened on the topline_text_size file; its text_size entry holds the WebView zoom percent,
     * default 100.
     */
    public SharedPreferences preferences;

    /**
     * The static setters replace these lists by reference rather than filling them.
     */
    private List<Stock> relatedStockList = new ArrayList();
    private List<Basket> relatedBasketList = new ArrayList();

    /**
     * Selects the request stopRepeatTask sends: true removes the favorite and false adds it. That
     * method does not change this flag itself.
     */
    public boolean favorited = false;

    /**
     * Follow state per stock id. Once an id is present, its entry overrides the followed flag of
     * any Stock bound later.
     */
    HashMap<String, Boolean> followStates = new HashMap();

    /**
     * Both clients are built at field initialization with this activity, and are attached to
     * newsContent in startRepeatTask.
     */
    private WebViewClient webViewClient = new TopLineWebViewClient(this);
    private WebChromeClient webChromeClient = new TopLineChromeClient(this);

    // Accessors used by the listener classes
    public static int setCommentsCount(TopLineActivity activity, int commentsCount) {
        activity.commentsCount = commentsCount;
        return commentsCount;
    }

    public static String getId(TopLineActivity activity) {
        return activity.id;
    }

    public static String commentTypeOf(TopLineActivity activity, String type) {
        return activity.toCommentType(type);
    }

    /**
     * Stores the given list reference directly, so the caller and the activity share one list.
     */
    public static List setRelatedStockList(TopLineActivity activity, List relatedStockList) {
        activity.relatedStockList = relatedStockList;
        return relatedStockList;
    }

    public static String getType(TopLineActivity activity) {
        return activity.type;
    }

    public static String setTopicTitle(TopLineActivity activity, String topicTitle) {
        activity.topicTitle = topicTitle;
        return topicTitle;
    }

    public static List setRelatedBasketList(TopLineActivity activity, List relatedBasketList) {
        activity.relatedBasketList = relatedBasketList;
        return relatedBasketList;
    }

    public static String getUrl(TopLineActivity activity) {
        return activity.url;
    }

    public static String getTopicTitle(TopLineActivity activity) {
        return activity.topicTitle;
    }

    public static List getRelatedStockList(TopLineActivity activity) {
        return activity.relatedStockList;
    }

    public static List getRelatedBasketList(TopLineActivity activity) {
        return activity.relatedBasketList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject must run after setContentView and before getApp, which dereferences
        // the injected views. The preferences must also be loaded before getApp reads text_size.
        super.onCreate(savedInstanceState);
        setupActionBar(BaseActivity.TitleBarStyle.Hidden);
        setContentView(buildTopBar(getLayoutInflater(), R.layout.activity_top_line,
                R.layout.actionbar_top_line));
        ButterKnife.inject(this);
        preferences = getSharedPreferences("topline_text_size", Context.MODE_PRIVATE);

        if (getIntent() != null) {
            url = getIntent().getStringExtra(KEY_URL);
            id = getIntent().getStringExtra(KEY_ID);
            type = getIntent().getStringExtra(KEY_TYPE);
            topicTitle = getIntent().getStringExtra(KEY_TITLE);
            // Fallback url for intents without KEY_URL. topic and article are pluralized and other
            // types are used as is: type topic with id 42 gives H5_BASE/pages/topics/42, while
            // type news gives H5_BASE/pages/news/42. The type extra must be non-null on this path,
            // or equals throws.
            if (url == null) url = HttpManager.URL.H5_BASE + "/pages/" + (type.equals("topic") || type.equals("article") ? type + "s" : type) + "/" + id;
        }

        // The page load starts here, before the topic info request below is issued.
        getApp();
        unregisterInvalidTokenReceiver();
    }

    /**
     * startRepeatTask runs first, so loading begins before the stored zoom and the listeners are
     * applied.
     */
    void getApp() {
        startRepeatTask();

        newsContent.getSettings().setTextZoom(preferences.getInt("text_size", 100));
        // A stored 120 gives 120% text zoom and an unchecked switch; with no stored value, both
        // use 100 and the switch is checked.
        switchFontSize.setChecked(preferences.getInt("text_size", 100) == 100);
        switchFontSize.setOnCheckedChangeListener(new TextSizeCheckListener(this));
        backBtn.setOnClickListener(new TopLineBackClickListener(this));
        scrollView.setScrollListener(new TopLineScrollListener(TopLineActivity.this));

        bottomCommentBtn.setOnClickListener(new TopLineCommentClickListener(this));

        bottomShareBtn.setOnClickListener(new TopLineShareClickListener(this));
        bottomCollectBtn.setOnClickListener(new TopLineFavoriteClickListener(this));

        title.setText("详情");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any other result, request code or a missing Intent leaves the
        // count unchanged.
        if (resultCode == -1 && requestCode == SEND_COMMENT_REQUEST && data != null) {
            int commentCountChanged = data.getIntExtra("commentsCountChange", 0);
            // commentsCountChange is a delta with default 0. For example, a count of 5 with a
            // change of 1 becomes 6 and shows the comments_count text, while a total of 0 or less
            // shows no_comment.
            commentsCount = commentsCount + commentCountChanged;

            bottomCommentTv.setText(commentsCount > 0 ? getString(R.string.comments_count, Integer.valueOf(commentsCount)):getString(R.string.no_comment));
        }
    }


    /**
     * Maps the lowercase item type to a Comment.CommentType name; any other type yields an empty
     * string. A null type throws, because a String switch cannot take null.
     */
    private String toCommentType(String type) {
        String commentType = "";
        switch (type) {
        case "news":
            commentType = Comment.CommentType.SpiderNews.toString();
            break;
        case "topic":
            commentType = Comment.CommentType.Topic.toString();
            break;
        case "article":
            commentType = Comment.CommentType.Article.toString();
            break;
        }
        return commentType;
    }


    void unregisterInvalidTokenReceiver() {
        // Requests topic info for this id and type; success and failure go to the two listener
        // objects, each built with this activity.
        HttpManager.getInstance().topicInfos(id, type, new TopLineDataListener(this), new TopLineErrorListener(this));
    }

    void startRepeatTask() {
        // JavaScript must be enabled both for the page and for the bridges registered below.
        newsContent.getSettings().setJavaScriptEnabled(true);

        // Wide viewport together with overview mode lays the page out to fit the WebView width.
        newsContent.getSettings().setUseWideViewPort(true);
        newsContent.getSettings().setLoadWithOverviewMode(true);

        // Exposes two Java objects to page scripts under these window names.
        newsContent.addJavascriptInterface(new JsInterface(this), "ZallabexBridge");
        newsContent.addJavascriptInterface(new ContentHeightBridge(), "CaishuoBridge2");

        newsContent.setWebViewClient(webViewClient);
        newsContent.setWebChromeClient(webChromeClient);

        newsContent.setOnTouchListener(new TopLineTouchListener(this));

        // Marks the WebView as not a scroll container, so the window does not resize it when the
        // soft keyboard shows.
        newsContent.setScrollContainer(false);

        // The package name is sent as the X-Requested-With header, with this initial load request
        // only.
        String pname = getApplicationContext().getPackageName();
        Map<String,String> headerMap = new HashMap<String,String>();
        headerMap.put("X-Requested-With", pname);
        newsContent.loadUrl(url, headerMap);
    }

    /**
     * Runs script in the page that reads the bounding height of document.body and passes it to
     * getContentHeight on window.ZallabexBridge2.
     */
    public void notifyContentHeight() {
        // JS trick to notify native for correcting webview height
        newsContent.loadUrl("javascript:window.ZallabexBridge2.getContentHeight(document.body.getBoundingClientRect().height)");
    }

    /**
     * Toggles the favorite on the server based on the current favorited flag. The outcome goes to
     * the CancelCollect or Collect listener pair, each built with this activity.
     */
    public void stopRepeatTask() {
        if (favorited) {
            HttpManager.getInstance().removeFavorite(id, type, new CancelCollectListener(this), new CancelCollectErrorListener(this));
        } else {
            HttpManager.getInstance().addFavorite(id, type, new CollectListener(this), new CollectErrorListener(this));
        }
    }


    /**
     * Object exposed to page scripts. Android calls its getContentHeight on the WebView's
     * JavaScript bridge thread, not on the UI thread.
     */
    public class ContentHeightBridge {
        public final TopLineActivity activity = TopLineActivity.this;
        /**
         * The constructor is private, so only the activity creates instances.
         */
        private ContentHeightBridge() {
        }

        //拿出真正的高度
        @JavascriptInterface
        public void getContentHeight(float contentHeight) {
            // Posting to newsContent moves the height handling onto the UI thread, where views may
            // be changed.
            newsContent.post(new TopLineHeightRunnable(this, contentHeight));
        }
    }

    @Override
    protected String getScreenName() {
        return "新闻详情";
    }

    @Subscribe
    public void onStockFollowChanged(StockFollowChangeEvent event) {
        // Caches the new state under the stock id, then redraws the related stock list so each
        // bound StockViewHolder reads the cached state.
        followStates.put(event.id, event.isFollow);
        relatedStocks.getAdapter().notifyDataSetChanged();
    }

    /**
     * Adapter for the related stock list: a RelatedStockHeaderViewHolder for the header data and a
     * StockViewHolder for each stock item.
     */
    public class RelatedStockAdapter extends AutoAdapterWithHeaderGeneric {

        public RelatedStockAdapter(List<?> data, int itemLayout,
                                   Object headerData, int headerRes) {
            super(data, itemLayout, headerData, headerRes);
        }

        @Override
        public AbstractViewHolder newInstance() {
            return createItemHolder();
        }

        public StockViewHolder createItemHolder() {
            return new StockViewHolder();
        }

        @Override
        public AbstractViewHolder newHeaderInstance() {
            return createHeaderHolder();
        }

        public RelatedStockHeaderViewHolder createHeaderHolder() {
            return new RelatedStockHeaderViewHolder();
        }


    }

    /**
     * Row for one related stock; the stock field is set in updateView and read by the follow
     * callbacks and the click handler.
     */
    class StockViewHolder extends StockWithFollowViewHolder {

        Stock stock;

        @Override
        public void updateView(Object item) {
            stock = (Stock) item;

            // The cache wins over stock.followed. On a miss, the stock's own flag is shown and
            // seeded: binding id A with followed false stores A=false. A later event setting
            // A=true then shows A as followed on the next bind, even though stock.followed stays
            // false.
            if (followStates.containsKey(stock.id)) {
                setFollowState(followStates.get(stock.id));
            } else {
                setFollowState(stock.followed);
                followStates.put(stock.id, stock.followed);
            }

            // Uses the Chinese name when present, otherwise the plain name.
            name.setText(stock.cnName == null
                    ? stock.name : stock.cnName);
            category.setText(stock.symbol);
            realtimePrice.setText(NumberUtils.formatStockPrice(stock.realtimePrice));
            // Price and percent both take the color chosen from changePercent, with #333333 passed
            // as the fallback color.
            realtimePrice.setTextColor(ColorUtils.colorForStockPricePercent(stock.changePercent,
                    Color.parseColor("#333333")));
            changePercent.setText(NumberUtils.formatStockPricePercentage(stock.changePercent));
            changePercent.setTextColor(ColorUtils.colorForStockPricePercent(stock.changePercent,
                    Color.parseColor("#333333")));
        }

        @Override
        public void onFollowSuccess(Stock result) {
            // The message and the local flag both follow the server's result, not the requested
            // change.
            ToastUtils.showLong(TopLineActivity.this, result.followed? "关注成功" : "取消关注成功");
            stock.followed = result.followed;
            setFollowState(stock.followed);
        }

        @Override
        public void onFollowFailed(APIError error) {
            // The message is chosen by the unchanged local flag: an unfollowed stock reports a
            // failed follow, and a followed one a failed unfollow.
            ToastUtils.showLong(TopLineActivity.this, !stock.followed ? "关注失败" : "取消关注失败");
        }

        @Override
        public boolean hasFollowed() {
            return stock.followed;
        }

        @Override
        public String stockId() {
            return stock.id;
        }

        @Override
        public void onViewClick(View view) {
            // Opens stock details with market SH_SZ and false as the second argument, for every
            // stock.
            StockDetailsActivity.startStockDetailActivity(TopLineActivity.this,
                    false,
                    Stock.MarketType.SH_SZ,
                    stock.id,
                    stock.name,
                    stock.symbol);
        }
    }

    /**
     * Header of the related stock list. setView must run before updateView, because setView
     * injects relatedStockCount.
     */
    public class RelatedStockHeaderViewHolder extends AbstractViewHolder {
        public final TopLineActivity activity = TopLineActivity.this;

        @InjectView(R.id.related_stock_count) TextView relatedStockCount;

        RelatedStockHeaderViewHolder() {
        }

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            view.setOnClickListener(new RelatedStockHeaderClickListener(this));
        }

        @Override
        public void updateView(Object item) {
            TopicInfos.Infos info = (TopicInfos.Infos) item;
            // The header data is a TopicInfos.Infos, whose stockCount is shown.
            relatedStockCount.setText(String.valueOf(info.stockCount));
        }
    }

    /**
     * Adapter for the related basket list, structured like RelatedStockAdapter but with basket
     * holders.
     */
    public class RelatedBasketAdapter extends AutoAdapterWithHeaderGeneric {

        public RelatedBasketAdapter(List<?> data, int itemLayout,
                                   Object headerData, int headerRes) {
            super(data, itemLayout, headerData, headerRes);
        }

        @Override
        public AbstractViewHolder newInstance() {
            return createItemHolder();
        }

        public BasketViewHolder createItemHolder() {
            return new BasketViewHolder();
        }

        @Override
        public AbstractViewHolder newHeaderInstance() {
            return createHeaderHolder();
        }

        public RelatedBasketHeaderViewHolder createHeaderHolder() {
            return new RelatedBasketHeaderViewHolder();
        }


    }


    public class BasketViewHolder extends AbstractViewHolder {
        public final TopLineActivity activity = TopLineActivity.this;

        public Basket basket;
        BasketListItemHolder basketItemHolder;

        BasketViewHolder() {
        }

        @Override
        public void setView(final View view) {
            // One BasketListItemHolder is created per row view here, so updateView depends on
            // setView having run first.
            basketItemHolder = new BasketListItemHolder(view, TopLineActivity.this);
            view.setOnClickListener(new BasketItemClickListener(this));
            view.setBackgroundResource(R.drawable.bg_listview_item);
        }

        @Override
        public void updateView(Object item) {
            basket = (Basket) item;
            basketItemHolder.updateWithBasket(basket);
        }
    }

    /**
     * Header of the related basket list. setView injects relatedBasketCount, which updateView then
     * fills.
     */
    public class RelatedBasketHeaderViewHolder extends AbstractViewHolder {
        public final TopLineActivity activity = TopLineActivity.this;

        @InjectView(R.id.related_basket_count) TextView relatedBasketCount;

        RelatedBasketHeaderViewHolder() {
        }

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            view.setOnClickListener(new RelatedBasketHeaderClickListener(this));
        }

        @Override
        public void updateView(Object item) {
            TopicInfos.Infos info = (TopicInfos.Infos) item;
            // Shows basketCount from the TopicInfos.Infos header data.
            relatedBasketCount.setText(String.valueOf(info.basketCount));
        }
    }


}
