/*
 * Shows one category of search results — stocks, baskets or users, chosen by the mode extra — for
 * one keyword, as a paged list with pull-to-refresh. `loadResults` asks for 20 entries per page
 * using a pre-incremented page counter, and the `loading` and `endReached` flags gate repeated
 * calls. The static accessors let the separate listener and adapter classes read and fill `items`,
 * clear `loading`, mark the end, and reach the list, adapter and refresh layout. Tapping a row
 * opens the matching detail screen, and returning from one with request code 1 reloads from the
 * first page.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.PullToRefreshHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import unnamed.SearchResultListActivityFollowUserErrorListener;
import unnamed.SearchResultListActivityFollowUserListener;
import unnamed.SearchResultAdapter;
import unnamed.SearchResultListActivityBasketListListener;
import unnamed.SearchResultListActivityBasketLoadErrorListener;
import unnamed.SearchResultListActivityFollowBasketErrorListener;
import unnamed.SearchResultListActivityFollowBasketListener;
import unnamed.SearchResultListActivityFollowStockErrorListener;
import unnamed.SearchResultListActivityFollowStockListener;
import unnamed.SearchResultListActivityStockErrorListener;
import unnamed.SearchResultListActivityStockListListener;
import unnamed.SearchResultListActivityStockLoadErrorListener;
import unnamed.SearchResultListActivityUnfollowBasketListener;
import unnamed.SearchResultListActivityUnfollowStockErrorListener;
import unnamed.SearchResultListActivityUnfollowStockListener;
import unnamed.SearchResultListActivityUnfollowUserErrorListener;
import unnamed.SearchResultListActivityUnfollowUserListener;
import unnamed.SearchResultListActivityUserListListener;
import unnamed.SearchResultListActivityUserLoadErrorListener;

public class SearchResultListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PtrHandler {

    private PtrFrameLayout ptrLayout;
    private ListView resultList;
    private BaseAdapter adapter = new SearchResultAdapter(this);
    /**
     * The number of the last requested page; 0 means none has been requested yet, so the next
     * request asks for page 1.
     */
    private int page = 0;
    /**
     * Holds `Stock`, `Basket` or `User` objects according to `mode`. `onItemClick` casts entries
     * by mode and indexes them directly by list position.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    private String keyword;
    private int mode;
    /**
     * `loading` is set before each request. In this class it is cleared only in the unknown-mode
     * branch; otherwise it is cleared through `setLoading`.
     */
    private boolean loading;
    private boolean endReached;

    /**
     * Extra keys and mode values that a caller must set when starting this screen, as
     * `SearchActivity` does for its "more" rows.
     */
    public static final String INTENT_KEY_KEYWORD = "key.keyword";
    public static final String INTENT_KEY_MODE = "key.mode";
    public static final int MODE_STOCK = 0;
    public static final int MODE_BASKET = 1;
    public static final int MODE_USER = 2;

    // Accessors used by the listener and adapter classes.
    public static ArrayList getItems(SearchResultListActivity activity) {
        return activity.items;
    }

    public static void unfollowBasket(SearchResultListActivity activity, Basket basket) {
        activity.unfollowBasket(basket);
    }

    public static void unfollowStock(SearchResultListActivity activity, Stock stock) {
        activity.unfollowStock(stock);
    }

    public static void unfollowUser(SearchResultListActivity activity, User user) {
        activity.unfollowUser(user);
    }

    public static void load(SearchResultListActivity activity, boolean fresh, boolean showProgress) {
        activity.loadResults(fresh, showProgress);
    }

    public static boolean setEndReached(SearchResultListActivity activity, boolean endReached) {
        activity.endReached = endReached;
        return endReached;
    }

    public static ListView getResultList(SearchResultListActivity activity) {
        return activity.resultList;
    }

    public static void followBasket(SearchResultListActivity activity, Basket basket) {
        activity.followBasket(basket);
    }

    public static void followStock(SearchResultListActivity activity, Stock stock) {
        activity.followStock(stock);
    }

    public static void followUser(SearchResultListActivity activity, User user) {
        activity.followUser(user);
    }

    public static boolean setLoading(SearchResultListActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    public static BaseAdapter getAdapter(SearchResultListActivity activity) {
        return activity.adapter;
    }

    public static PtrFrameLayout getPtrLayout(SearchResultListActivity activity) {
        return activity.ptrLayout;
    }

    public static int getMode(SearchResultListActivity activity) {
        return activity.mode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar(TitleBarStyle.Plain);
        // An icon resource of 0 is passed for the right-hand title-bar icon.
        setRightIcon(0);

        setContentView(R.layout.activity_search_result_list);

        initViews();
    }

    private void initViews() {
        ptrLayout = (PtrFrameLayout) findViewById(R.id.ptr);
        ptrLayout.setPtrHandler(this);
        // The header view is registered as a UI handler, so it follows the pull-to-refresh state
        // of the layout.
        ptrLayout.addPtrUIHandler((PullToRefreshHeader) findViewById(R.id.header));
        resultList = (ListView) findViewById(R.id.list);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);

        if (getIntent() != null) {
            keyword = getIntent().getStringExtra(INTENT_KEY_KEYWORD);
            // A missing mode reads as -1. That value falls to the default branches here and in
            // `loadResults`, giving a title with no section name and a list marked as ended
            // without any request.
            mode = getIntent().getIntExtra(INTENT_KEY_MODE, -1);

            String title;
            switch (mode) {
                case SearchResultListActivity.MODE_BASKET:
                    title = getString(R.string.search_section_basket);
                    title += ": " + keyword;
                    break;
                case SearchResultListActivity.MODE_USER:
                    title = getString(R.string.search_section_user);
                    title += ": " + keyword;
                    break;
                case SearchResultListActivity.MODE_STOCK:
                    title = getString(R.string.search_section_stock);
                    title += ": " + keyword;
                    break;
                default:
                    title = "" + keyword;
                    break;
            }
            setTitle(title);
        }

        // The first load starts from page 1 and shows the loading window.
        loadResults(true, true);
    }

    private void loadResults(boolean fresh, boolean showProgress) {
        // While a load is in flight every call is dropped, even a refresh. Once the end is
        // reached, only a fresh load goes through. For example, after pages 1 and 2 with the end
        // reached, a non-fresh call returns at once, while a fresh one resets the page and asks
        // for page 1 again.
        if (loading || (endReached && !fresh)) return;

        loading = true;

        if (fresh) {
            page = 0;
        }

        // When `showProgress` is false, `lw` stays null and null is what the listeners receive.
        LoadingWindow lw = null;
        if (showProgress) {
            lw = new LoadingWindow(this);
        }

        if (showProgress) {
            lw.show();
        }

        switch (mode) {
            case SearchResultListActivity.MODE_BASKET:
                // Baskets are searched across all markets, ordered by one-month return. `fresh`
                // tells the listener whether this page starts a new list.
                HttpManager.getInstance().searchBasket(++page, 20, keyword, null, null,
                        ApiParams.MarketType.All, ApiParams.OrderBy.OneMonthReturn,
                        new SearchResultListActivityBasketListListener(this, fresh, lw),
                        new SearchResultListActivityStockLoadErrorListener(this, lw));
                break;
            case SearchResultListActivity.MODE_USER:
                HttpManager.getInstance().searchUsers(++page, 20, null, true, keyword,
                        new SearchResultListActivityUserListListener(this, fresh, lw),
                        new SearchResultListActivityUserLoadErrorListener(this, lw));
                break;
            case SearchResultListActivity.MODE_STOCK:
                HttpManager.getInstance().searchStock(++page, 20, keyword, null,
                        new SearchResultListActivityStockListListener(this, fresh, lw),
                        new SearchResultListActivityBasketLoadErrorListener(this, lw));
                break;
            // An unknown mode sends no request. It undoes the loading state and marks the end, so
            // later non-fresh calls stop at the guard.
            default:
                if (lw != null) {
                    lw.dismiss();
                }
                loading = false;
                endReached = true;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        Intent intent;

        // The mode, not the item's own class, decides the cast and which screen opens. Each screen
        // except stock details is started with request code 1, so returning from it reloads the
        // list.
        switch (mode) {
            case SearchResultListActivity.MODE_BASKET:
                Basket basket = (Basket) items.get(position);

                intent = new Intent(this, BasketDetailActivity.class);
                intent.putExtra("key.id", basket.id);
                intent.putExtra("key.type", basket.contest);

                startActivityForResult(intent, 1);
                break;
            case SearchResultListActivity.MODE_USER:
                User user = (User) items.get(position);

                intent = new Intent(this, PersonalHomepageActivity.class);
                intent.putExtra("key.user", user);

                startActivityForResult(intent, 1);
                break;
            case SearchResultListActivity.MODE_STOCK:
                Stock stock = (Stock) items.get(position);
                StockDetailsActivity.startStockDetailActivity(this, false, stock.marketType(),
                        stock.id, stock.cnName, stock.symbol);
                break;
            default:
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when `PtrDefaultHandler` reports the list content can be pulled
        // down, that is, it is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull reloads from page 1 without the loading window. If a load is already running,
        // `loadResults` returns without sending anything.
        loadResults(true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // Each return with request code 1 reloads from page 1 with the loading window,
                // whatever the result code.
                loadResults(true, true);
                break;
        }
    }

    /**
     * Each follow/unfollow method shows a `LoadingWindow` and sends the request by id. It passes
     * the same window to the success and error listeners, with the entity on the success side.
     */
    private void followUser(User mUser) {
        final User user = mUser;
        final LoadingWindow lw = new LoadingWindow(SearchResultListActivity.this);
        lw.show();
        HttpManager.getInstance().followUser(user.id,
                new SearchResultListActivityFollowUserListener(this, user, lw),
                new SearchResultListActivityFollowUserErrorListener(this, lw));
    }

    private void unfollowUser(User mUser) {
        final User user = mUser;
        final LoadingWindow lw = new LoadingWindow(SearchResultListActivity.this);
        lw.show();
        HttpManager.getInstance().unfollowUser(user.id,
                new SearchResultListActivityUnfollowUserListener(this, user, lw),
                new SearchResultListActivityUnfollowUserErrorListener(this, lw));
    }

    private void followStock(Stock mStock) {
        final Stock stock = mStock;
        final LoadingWindow lw = new LoadingWindow(SearchResultListActivity.this);
        lw.show();
        HttpManager.getInstance().followStock(stock.id,
                new SearchResultListActivityFollowStockListener(this, stock, lw),
                new SearchResultListActivityFollowStockErrorListener(this, lw));
    }

    private void unfollowStock(Stock mStock) {
        final Stock stock = mStock;
        final LoadingWindow lw = new LoadingWindow(SearchResultListActivity.this);
        lw.show();
        HttpManager.getInstance().unfollowStock(stock.id,
                new SearchResultListActivityUnfollowStockListener(this, stock, lw),
                new SearchResultListActivityUnfollowStockErrorListener(this, lw));
    }

    private void followBasket(Basket mBasket) {
        final Basket basket = mBasket;
        final LoadingWindow lw = new LoadingWindow(SearchResultListActivity.this);
        lw.show();
        HttpManager.getInstance().followBasket(basket.id,
                new SearchResultListActivityFollowBasketListener(this, basket, lw),
                new SearchResultListActivityFollowBasketErrorListener(this, lw));
    }

    private void unfollowBasket(Basket mBasket) {
        final Basket basket = mBasket;
        final LoadingWindow lw = new LoadingWindow(SearchResultListActivity.this);
        lw.show();
        HttpManager.getInstance().unfollowBasket(basket.id,
                new SearchResultListActivityUnfollowBasketListener(this, basket, lw),
                new SearchResultListActivityStockErrorListener(this, lw));
    }

    @Override
    protected String getScreenName() {
        return "更多搜索结果";
    }
}
