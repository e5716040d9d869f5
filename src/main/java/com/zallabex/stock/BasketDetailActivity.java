/*
 * Shows one basket: a list header bound to the basket, its stock list, a title with tags, and a
 * bottom bar to follow, share or open comments. onCreate builds the views in initViews, then
 * starts two independent requests, for the basket and for its stock sections, each with its own
 * listeners. bindBasket fills header, title, comment count, header colour, follow state and tags
 * from the returned Basket, and static helpers give outside code the loading window, header,
 * adapter and stock array. Follow toggles disable the button during the request, and comment count
 * changes return through onActivityResult.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.domain.Constants;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.BasketStockSection;
import com.zallabex.stock.network.model.Comment;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.ViewUtils;
import com.zallabex.stock.widget.GroupDetailHeaderView;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.ShareBoardWindow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;

import unnamed.BasketDetailAdapter;
import unnamed.BasketDetailErrorDismissListener;
import unnamed.BasketDetailListener;
import unnamed.BasketDetailScrollListener;
import unnamed.BasketDetailSectionsResponseListener;
import unnamed.BasketDetailToastErrorListener;
import unnamed.BasketFollowErrorListener;
import unnamed.BasketFollowResponseListener;

public class BasketDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final String INTENT_KEY_ID = "key.id";
    public static final String INTENT_KEY_TYPE = "key.type";
    /**
     * loading indicator
     */
    private LoadingWindow basketLoadingWindow;
    /**
     * True when the type extra equals 3; it switches the header setup, shows the ds_indicator view
     * and, in bindBasket, replaces the tag row with the status text of shipanData.
     */
    private boolean showDsIndicator;
    private Basket basket;
    private GroupDetailHeaderView header;
    private BaseAdapter stockAdapter = new BasketDetailAdapter(this);
    private TextView title;
    private View bottomActionBar;

    private CheckedTextView followView;
    /**
     * Starts as an empty array in initViews and is replaced wholesale through setStocks.
     */
    private BasketStockSection[] stocks;
    private String id;
    private ViewGroup tagsContainer;

    public static LoadingWindow getBasketLoadingWindow(BasketDetailActivity activity) {
        return activity.basketLoadingWindow;
    }

    public static void applyBasket(BasketDetailActivity activity, Basket basket) {
        activity.bindBasket(basket);
    }

    public static void updateFollowed(BasketDetailActivity activity, boolean isFollowed) {
        activity.setFollowed(isFollowed);
    }

    /**
     * Stores the array and hands the same reference back, so a caller can assign and use it in one
     * expression.
     */
    public static BasketStockSection[] setStocks(BasketDetailActivity activity, BasketStockSection[] stocks) {
        activity.stocks = stocks;
        return stocks;
    }

    public static boolean isShowDsIndicator(BasketDetailActivity activity) {
        return activity.showDsIndicator;
    }

    public static GroupDetailHeaderView getHeader(BasketDetailActivity activity) {
        return activity.header;
    }

    public static BaseAdapter getStockAdapter(BasketDetailActivity activity) {
        return activity.stockAdapter;
    }

    public static BasketStockSection[] getStocks(BasketDetailActivity activity) {
        return activity.stocks;
    }

    public static View getBottomActionBar(BasketDetailActivity activity) {
        return activity.bottomActionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basket_detail_activity);
        // initViews must run before loadData, since it reads the basket id from the intent and
        // creates the loading window that loadData shows.
        ButterKnife.inject(this);
        initViews();
        loadData();
    }

    /**
     * Both requests use the same id and run independently; only one loading window is shown for
     * the pair.
     */
    private void loadData() {
        basketLoadingWindow.show();
        HttpManager.getInstance().basketDetail(id, new BasketDetailListener(this),
                new BasketDetailErrorDismissListener(this));
        HttpManager.getInstance().basketStocks(id, new BasketDetailSectionsResponseListener(this),
                new BasketDetailToastErrorListener(this)
        );
    }

    private void bindBasket(Basket basket) {
        this.basket = basket;
        header.setBasket(basket);
        title.setText(basket.title);
        // The comment count text is written only when the count is positive; at zero the layout's
        // own text is left in place.
        if (basket.commentsCount > 0) {
            ViewUtils.setTextForView(this, R.id.comment_count, getString(R.string.comments_count, NumberUtils
                    .scaleLargeNumberPositive(basket.commentsCount, 2, true)));
        }
        // The header bar colour comes from returnFromStart together with the app's up/down colour
        // type.
        ViewUtils.setBackgroundColorForView(this, R.id.header_bar, ColorUtils
                .getBgColorForGroupDetailHeader(basket.returnFromStart.doubleValue(), AppContext.INSTANCE.getUpDownColorType()));

        // A logged-in user gets the server's followed flag; otherwise AppContext.isBasketFollowed
        // decides for this id.
        setFollowed(AppContext.INSTANCE.isLogin() ? basket.followed
                : AppContext.INSTANCE.isBasketFollowed(id));

        if (showDsIndicator) {
            ViewUtils.setTextForView(this, R.id.ds_indicator, basket.shipanData.status);
        } else {
            // The market name comes first, then at most three tags: five tags give four labels,
            // one tag gives two.
            addTag(this.basket.market);
            for (int i = 0; i < Math.min(3, basket.tags.length); i++) {
                addTag(basket.tags[i].getName());
            }
        }


        if (AppContext.INSTANCE.isLogin()) {
            setFollowed(basket.followed);
        } else {
            setFollowed(AppContext.INSTANCE.isBasketFollowed(basket.id));
        }
    }

    private void addTag(String tagText) {
        // Inflating against the container without attaching gives the TextView the container's
        // layout params; addView then attaches it.
        TextView tv = (TextView) getLayoutInflater().inflate(
                R.layout.group_detail_tag_text, tagsContainer,
                false);
        tv.setText(tagText);
        tagsContainer.addView(tv);
    }

    private void initViews() {
        stocks = new BasketStockSection[0];
        id = getIntent().getStringExtra(INTENT_KEY_ID);
        // An absent type extra defaults to 0, so only an explicit 3 enables the indicator mode.
        showDsIndicator = getIntent().getIntExtra(INTENT_KEY_TYPE, 0) == 3;
        bottomActionBar = findViewById(R.id.basket_details_bottom_action_bar);
        title = (TextView) findViewById(R.id.text_title);
        tagsContainer = (ViewGroup) findViewById(R.id.tags_container);
        followView = (CheckedTextView) findViewById(R.id.basket_details_bottom_action_follow_title);
        ListView listView = (ListView) findViewById(R.id.list);
        // The header is inflated against the list for layout params and added as non-selectable
        // before setAdapter, so it scrolls with the stocks but does not take item clicks.
        header = (GroupDetailHeaderView) LayoutInflater.from(this).inflate(R.layout.group_detail_header_collection,
                listView, false);
        header.setupByType(showDsIndicator);
        header.setId(id);
        listView.addHeaderView(header, null, false);
        listView.setAdapter(stockAdapter);
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(this);

        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.basket_details_bottom_action_follow).setOnClickListener(this);
        findViewById(R.id.basket_details_bottom_action_share).setOnClickListener(this);
        findViewById(R.id.comments).setOnClickListener(this);

        if (showDsIndicator) {
            findViewById(R.id.ds_indicator).setVisibility(View.VISIBLE);
        }
        basketLoadingWindow = new LoadingWindow(this);
    }

    /**
     * Built at construction, before onCreate, so initViews can attach it to the list.
     */
    private AbsListView.OnScrollListener scrollListener = new BasketDetailScrollListener(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                onBackPressed();
                break;

            case R.id.comments:
                if (basket != null) {
                    Intent intent = new Intent(this, BaseCommentActivity.class);
                    // The comment screen is started with request code 1001, which onActivityResult
                    // matches to update the count.
                    intent.putExtra("key.id", basket.id);
                    intent.putExtra("key.type", Comment.CommentType.Basket.toString());
                    intent.putExtra("key.title", basket.title);
                    startActivityForResult(intent, 1001);
                }
                break;

            case R.id.basket_details_bottom_action_follow:
                // The current checked state is passed so the request goes the opposite way:
                // checked unfollows, unchecked follows.
                toggleFollow(followView.isChecked(), v);
                break;

            case R.id.basket_details_bottom_action_share:
                share();
                break;
        }
    }

    private void share() {
        if (basket != null) {
            ShareBoardWindow window = new ShareBoardWindow(this);
            // Titles longer than 8 characters are cut to their first 7: a 10-character title
            // becomes 7 characters, while one of exactly 8 is kept whole.
            String shortTitle = basket.title.length() > 8 ? basket.title.substring(0, 7) : basket.title;
            // The share title is left null; only content, image and link are filled.
            String title = null;
            String content = getString(R.string.share_basket_content, basket.author.username, shortTitle, basket.returnFromStart);
            window.shareTitle = title;
            window.shareContent = content;
            window.shareImage = new UMImage(this, R.drawable.icon);
            // The share link is Constants.URL_BASKET_DETAIL formatted with the basket id.
            window.shareURL = String.format(Constants.URL_BASKET_DETAIL, basket.id);
            window.show();
        }
    }

    private void toggleFollow(boolean currentFollowed, View targetView) {
        BasketFollowResponseListener responseListener = new BasketFollowResponseListener(this, targetView, currentFollowed);
        BasketFollowErrorListener errorListener = new BasketFollowErrorListener(this, targetView, currentFollowed);
        // The button is disabled before the request, and both listeners receive it along with the
        // state from before the toggle.
        targetView.setEnabled(false);
        if (currentFollowed) {
            HttpManager.getInstance().unfollowBasket(id, responseListener, errorListener);
        } else {
            HttpManager.getInstance().followBasket(id, responseListener, errorListener);
        }
    }

    /**
     * Keeps the checked state and the label in step; both calls in bindBasket and any outside
     * caller through updateFollowed end here.
     */
    private void setFollowed(boolean isFollowed) {
        followView.setChecked(isFollowed);
        followView.setText(isFollowed ? R.string.already_followed : R.string.add_follow);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is keyed by the simple class name and closed by the matching onPageEnd in
        // onPause.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items come from the list's own adapter, which accounts for the header row; the header
        // and any non-Stock item are ignored, as are clicks before the basket has loaded, since
        // its market type is needed.
        Object object = parent.getAdapter().getItem(position);
        if (object instanceof Stock) {
            if (null != basket) {
                Stock stock = (Stock) object;
                StockDetailsActivity.startStockDetailActivity(this, false,
                        basket.marketType(), stock.id, stock.cnName,
                        stock.symbol);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001 && data != null) {
            // The returned delta is added to the stored count: 5 plus 2 shows 7, while 1 plus -1
            // shows the no-comment text. basket is non-null here because the comment screen is
            // only started once it is set.
            basket.commentsCount += data
                    .getIntExtra("commentsCountChange", 0);
            TextView commentsCountView = (TextView) findViewById(R.id.comment_count);
            commentsCountView.setText(basket.commentsCount > 0 ? getString(R.string.comments_count,
                    basket.commentsCount) : getString(R.string.no_comment));
        }
    }

    @Override
    protected String getScreenName() {
        return "组合详情";
    }
}
