/*
 * Runs the search screen. Typing text or pressing the keyboard's search action sends one combined
 * search request. `displayResult` then turns the stored result into a flat, sectioned row list in
 * `items`, which is the list `onItemClick` reads back through `adapter.getItem`. The static
 * accessors let the separate listener, watcher and adapter classes store the result, read the
 * keyword, start searches, start follow actions and reach the adapter, progress bar and clear
 * button. Each follow or unfollow request shows a `LoadingWindow` while it runs. Returning from
 * any screen started with request code 1 reruns the current search quietly.
 */
package com.zallabex.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.SearchResult;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.ArrayList;

import unnamed.SearchActivityFollowStockErrorListener;
import unnamed.SearchActivityFollowStockListener;
import unnamed.SearchActivityFollowUserErrorListener;
import unnamed.SearchActivityFollowUserListener;
import unnamed.SearchActivityUnfollowUserErrorListener;
import unnamed.SearchActivityUnfollowUserListener;
import unnamed.SearchActivitySearchErrorListener;
import unnamed.SearchResultListener;
import unnamed.SearchResultsAdapter;
import unnamed.SearchTextWatcher;
import unnamed.SearchActivityUnfollowStockErrorListener;
import unnamed.UnfollowStockResponseListener;
import unnamed.FollowBasketResponseListener;
import unnamed.SearchActivityFollowBasketErrorListener;
import unnamed.UnfollowBasketResponseListener;
import unnamed.FollowActionErrorListener;

public class SearchActivity extends BaseActivity implements OnClickListener, OnScrollListener,
        OnItemClickListener, OnEditorActionListener {

    private EditText searchEditText;
    private ListView resultList;
    private Button cancelButton;
    /**
     * `keyword` is set when a request is sent, not when results arrive. It is the value `search`
     * compares against to drop repeats.
     */
    private String keyword;
    private SearchResult searchResult;
    /**
     * The adapter and the text watcher are built in field initializers, before `onCreate`. They
     * are only attached to views in `initViews`.
     */
    private BaseAdapter adapter = new SearchResultsAdapter(this);
    private ProgressBar progressBar;
    private ImageButton clearButton;
    private View keywordContainer;
    private TextView keywordText;
    public ArrayList<ResultItem> items = new ArrayList<ResultItem>();
    /**
     * `lastKeyword` is set only when results are displayed. The "more" rows pass this value, so
     * the full list matches the rows on screen even if a newer request is still pending.
     */
    private String lastKeyword;

    private TextWatcher textWatcher = new SearchTextWatcher(this);

    // Accessors used by the listener and adapter classes.
    public static SearchResult setSearchResult(SearchActivity activity, SearchResult searchResult) {
        activity.searchResult = searchResult;
        return searchResult;
    }

    public static String getKeyword(SearchActivity activity) {
        return activity.keyword;
    }

    public static void unfollowBasket(SearchActivity activity, Basket basket) {
        activity.unfollowBasket(basket);
    }

    public static void unfollowStock(SearchActivity activity, Stock stock) {
        activity.unfollowStock(stock);
    }

    public static void unfollowUser(SearchActivity activity, User user) {
        activity.unfollowUser(user);
    }

    public static void startSearch(SearchActivity activity, String keyword, boolean force, boolean showProgress) {
        activity.search(keyword, force, showProgress);
    }

    public static ProgressBar getProgressBar(SearchActivity activity) {
        return activity.progressBar;
    }

    public static void followBasket(SearchActivity activity, Basket basket) {
        activity.followBasket(basket);
    }

    public static void followStock(SearchActivity activity, Stock stock) {
        activity.followStock(stock);
    }

    public static void followUser(SearchActivity activity, User user) {
        activity.followUser(user);
    }

    public static ImageButton getClearButton(SearchActivity activity) {
        return activity.clearButton;
    }

    public static BaseAdapter getAdapter(SearchActivity activity) {
        return activity.adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Hidden);
        // The layout must be set before `initViews`, because every `findViewById` there needs the
        // inflated content.
        setContentView(R.layout.activity_search);

        initViews();
    }

    private void initViews() {
        searchEditText = (EditText) findViewById(R.id.tv_search_text);
        resultList = (ListView) findViewById(R.id.list);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        clearButton = (ImageButton) findViewById(R.id.btn_clear);
        keywordContainer = findViewById(R.id.keyword_container);
        // The keyword label is looked up inside its container, not across the whole window.
        keywordText = (TextView) keywordContainer.findViewById(R.id.tv_keyword);

        resultList.setAdapter(adapter);

        resultList.setOnItemClickListener(this);
        resultList.setOnScrollListener(this);
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(this);
        // The watcher is added after the editor-action listener. Both react to the same field: the
        // watcher to every edit, the listener only to the keyboard action.
        searchEditText.addTextChangedListener(textWatcher);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    /**
     * Null or empty keywords are ignored. A repeat of the current keyword is dropped unless
     * `force` is true. For example, with "abc" active, `search("abc", false, true)` returns at
     * once, while `search("abc", true, false)` sends a new request without touching the progress
     * bar.
     */
    private void search(String keyword, boolean force, boolean showProgress) {
        if (keyword == null || keyword.length() == 0) return;
        if (keyword.equals(this.keyword) && !force) return;

        // The field is updated before the request goes out. A second identical call made while the
        // first is still pending is therefore also dropped unless forced.
        this.keyword = keyword;
        keywordText.setText("搜索 “" + keyword + "”");
        keywordContainer.setVisibility(View.VISIBLE);

        // This method only ever turns the bar on. `showProgress` is passed to both listeners along
        // with the request.
        if (showProgress && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // The success listener receives this call's keyword as a value, so it keeps that keyword
        // even if a later search replaces `this.keyword`.
        HttpManager.getInstance().searchAll(this.keyword,
                new SearchResultListener(this, keyword, showProgress),
                new SearchActivitySearchErrorListener(this, showProgress));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled: it hides the keyboard and forces a search
        // even when the text is unchanged. Returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);

            search(v.getText().toString(), true, true);

            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_clear:
                // Clearing sets empty text, which also counts as a text change for the watcher
                // added in `initViews`.
                searchEditText.setText(null);
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds `items` from scratch on every call. Each of the three sections, in the order
     * stocks, baskets, users, becomes a header, then its rows, then a divider. When `searchResult`
     * is null the list stays empty, but `lastKeyword` is still updated and the adapter is still
     * notified.
     */
    public void displayResult(String keyword) {
        items.clear();

        if (searchResult != null) {
            // Stocks
            items.add(new ResultItem(ResultItem.TYPE_HEADER, 1, null));

            if (searchResult.stocks != null && searchResult.stocks.length > 0) {
                // Short or expanded sections list every entry; longer collapsed ones show three
                // plus a "more" row. For example, 5 stocks with `stocksExpanded` false give
                // header, stocks 0–2, MORE, divider. With 2 stocks the result is header, both
                // stocks, divider.
                if (stocksExpanded || searchResult.stocks.length <= 3) {
                    for (Stock stock : searchResult.stocks) {
                        items.add(new ResultItem(stock));
                    }

                    // Marks the final entry row of the section. In the collapsed branch no entry
                    // is marked, and the MORE row ends the section instead.
                    items.get(items.size() - 1).lastInSection = true;
                } else {
                    items.add(new ResultItem(searchResult.stocks[0]));
                    items.add(new ResultItem(searchResult.stocks[1]));
                    items.add(new ResultItem(searchResult.stocks[2]));
                    items.add(new ResultItem(ResultItem.TYPE_MORE, 1, null));
                }
            } else {
                // A section with a null or empty array still gets its header, a no-result row and
                // its divider, so the three-section shape is kept.
                items.add(new ResultItem(ResultItem.TYPE_NO_RESULT, 1, null));
            }

            items.add(new ResultItem(ResultItem.TYPE_DIVIDER, 1, null));

            // Baskets
            items.add(new ResultItem(ResultItem.TYPE_HEADER, 2, null));

            if (searchResult.baskets != null && searchResult.baskets.length > 0) {
                if (basketsExpanded || searchResult.baskets.length <= 3) {
                    for (Basket basket : searchResult.baskets) {
                        items.add(new ResultItem(basket));
                    }

                    items.get(items.size() - 1).lastInSection = true;
                } else {
                    items.add(new ResultItem(searchResult.baskets[0]));
                    items.add(new ResultItem(searchResult.baskets[1]));
                    items.add(new ResultItem(searchResult.baskets[2]));
                    items.add(new ResultItem(ResultItem.TYPE_MORE, 2, null));
                }
            } else {
                items.add(new ResultItem(ResultItem.TYPE_NO_RESULT, 2, null));
            }

            items.add(new ResultItem(ResultItem.TYPE_DIVIDER, 2, null));

            // Users
            items.add(new ResultItem(ResultItem.TYPE_HEADER, 3, null));

            if (searchResult.users != null && searchResult.users.length > 0) {
                if (usersExpanded || searchResult.users.length <= 3) {
                    for (User user : searchResult.users) {
                        items.add(new ResultItem(user));
                    }

                    items.get(items.size() - 1).lastInSection = true;
                } else {
                    items.add(new ResultItem(searchResult.users[0]));
                    items.add(new ResultItem(searchResult.users[1]));
                    items.add(new ResultItem(searchResult.users[2]));
                    items.add(new ResultItem(ResultItem.TYPE_MORE, 3, null));
                }
            } else {
                items.add(new ResultItem(ResultItem.TYPE_NO_RESULT, 3, null));
            }

            items.add(new ResultItem(ResultItem.TYPE_DIVIDER, 3, null));
            // The last divider of the users section is the only divider flagged, marking the end
            // of the whole list.
            items.get(items.size() - 1).lastInSection = true;
        }

        lastKeyword = keyword;

        // The adapter is told to redraw only after the whole list is rebuilt.
        adapter.notifyDataSetChanged();
    }

    /**
     * Expansion flags read by `displayResult`, one per section. They default to false, so any
     * section with more than three entries starts collapsed.
     */
    boolean stocksExpanded;
    boolean basketsExpanded;
    boolean usersExpanded;

    /**
     * Row view holders that keep a row's looked-up child view, so it is not searched for again
     * each time the row is shown.
     */
    public class DividerHolder {
        public View divider;

        public DividerHolder(View view) {
            divider = view.findViewById(R.id.divider);
        }
    }

    public class TitleHolder {
        public TextView titleText;

        public TitleHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public class MoreHolder {
        public TextView moreText;

        public MoreHolder(View view) {
            moreText = (TextView) view.findViewById(R.id.tv_more);
        }
    }

    /**
     * One list row. `section` is 1 for stocks, 2 for baskets and 3 for users, both in
     * `displayResult` and in `onItemClick`. `data` holds the `Stock`, `Basket` or `User` only for
     * TYPE_SINGLE_ITEM rows and is null for headers, dividers, more rows and no-result rows.
     */
    public class ResultItem {
        public static final int TYPE_HEADER = 1;
        public static final int TYPE_DIVIDER = 2;
        public static final int TYPE_SINGLE_ITEM = 4;
        public static final int TYPE_MORE = 3;
        public static final int TYPE_NO_RESULT = 5;
        public int type;
        public Object data;
        public int section;
        public boolean lastInSection;

        ResultItem(int type, int section, Object data) {
            this.type = type;
            this.section = section;
            this.data = data;
        }

        /**
         * These three constructors fix the section from the argument type, so an entry row always
         * carries a section that matches the class of its data.
         */
        ResultItem(Stock stock) {
            this(TYPE_SINGLE_ITEM, 1, stock);
        }

        ResultItem(Basket basket) {
            this(TYPE_SINGLE_ITEM, 2, basket);
        }

        ResultItem(User user) {
            this(TYPE_SINGLE_ITEM, 3, user);
        }
    }

    /**
     * The six follow/unfollow methods share one pattern. Each shows a `LoadingWindow` before the
     * request and hands the same window to both its success and error listeners, along with the
     * affected entity for the success side. The request is sent by id through the shared
     * `HttpManager` instance.
     */
    private void followUser(User mUser) {
        final User user = mUser;
        final LoadingWindow lw = new LoadingWindow(SearchActivity.this);
        lw.show();
        HttpManager.getInstance().followUser(user.id,
                new SearchActivityFollowUserListener(this, user, lw),
                new SearchActivityFollowUserErrorListener(this, lw));
    }

    private void unfollowUser(User mUser) {
        final User user = mUser;
        final LoadingWindow lw = new LoadingWindow(SearchActivity.this);
        lw.show();
        HttpManager.getInstance().unfollowUser(user.id,
                new SearchActivityUnfollowUserListener(this, user, lw),
                new SearchActivityUnfollowUserErrorListener(this, lw));
    }

    private void followStock(Stock mStock) {
        final Stock stock = mStock;
        final LoadingWindow lw = new LoadingWindow(SearchActivity.this);
        lw.show();
        HttpManager.getInstance().followStock(stock.id,
                new SearchActivityFollowStockListener(this, stock, lw),
                new SearchActivityFollowStockErrorListener(this, lw));
    }

    private void unfollowStock(Stock mStock) {
        final Stock stock = mStock;
        final LoadingWindow lw = new LoadingWindow(SearchActivity.this);
        lw.show();
        HttpManager.getInstance().unfollowStock(stock.id,
                new UnfollowStockResponseListener(this, stock, lw),
                new SearchActivityUnfollowStockErrorListener(this, lw));
    }

    private void followBasket(Basket mBasket) {
        final Basket basket = mBasket;
        final LoadingWindow lw = new LoadingWindow(SearchActivity.this);
        lw.show();
        HttpManager.getInstance().followBasket(basket.id,
                new FollowBasketResponseListener(this, basket, lw),
                new SearchActivityFollowBasketErrorListener(this, lw));
    }

    private void unfollowBasket(Basket mBasket) {
        final Basket basket = mBasket;
        final LoadingWindow lw = new LoadingWindow(SearchActivity.this);
        lw.show();
        HttpManager.getInstance().unfollowBasket(basket.id,
                new UnfollowBasketResponseListener(this, basket, lw),
                new FollowActionErrorListener(this, lw));
    }

    // Scroll View
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Hides the keyboard when the user starts a touch scroll. It also hides it on any
        // scroll-state change while the input method is active, including a return to idle.
        // `HIDE_NOT_ALWAYS` leaves a keyboard that was shown forcibly on screen.
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                || inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(
                    searchEditText.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Assumes each adapter position maps to a `ResultItem` in this activity's row list. Header
        // rows do nothing.
        ResultItem item  = (ResultItem) adapter.getItem(position);

        Intent intent;
        switch (item.type) {
            case ResultItem.TYPE_HEADER:
                break;
            // A "more" row opens the full paged list for its section, passing the mode and
            // `lastKeyword`. For example, section 2 opens `MODE_BASKET` for the keyword currently
            // shown.
            case ResultItem.TYPE_MORE:
                switch (item.section) {
                    case 1:
                        intent = new Intent(SearchActivity.this, SearchResultListActivity.class);
                        intent.putExtra(SearchResultListActivity.INTENT_KEY_MODE,
                                SearchResultListActivity.MODE_STOCK);
                        intent.putExtra(SearchResultListActivity.INTENT_KEY_KEYWORD, lastKeyword);
                        // Request code 1 ties the return from this screen to the quiet re-search
                        // in `onActivityResult`.
                        startActivityForResult(intent, 1);
                        break;
                    case 2:
                        intent = new Intent(SearchActivity.this, SearchResultListActivity.class);
                        intent.putExtra(SearchResultListActivity.INTENT_KEY_MODE,
                                SearchResultListActivity.MODE_BASKET);
                        intent.putExtra(SearchResultListActivity.INTENT_KEY_KEYWORD, lastKeyword);
                        startActivityForResult(intent, 1);
                        break;
                    case 3:
                        intent = new Intent(SearchActivity.this, SearchResultListActivity.class);
                        intent.putExtra(SearchResultListActivity.INTENT_KEY_MODE,
                                SearchResultListActivity.MODE_USER);
                        intent.putExtra(SearchResultListActivity.INTENT_KEY_KEYWORD, lastKeyword);
                        startActivityForResult(intent, 1);
                        break;
                }
                break;
            case ResultItem.TYPE_SINGLE_ITEM:
                switch (item.section) {
                    case 1:
                        Stock stock = (Stock) item.data;
                        // Stock rows open the detail screen through its helper, with market type,
                        // id, name and symbol taken from the row's `Stock`.
                        StockDetailsActivity.startStockDetailActivity(this, false, stock.marketType(), stock.id, stock.cnName, stock.symbol);
                        break;
                    case 2:
                        Basket basket = (Basket) item.data;
                        intent = new Intent(SearchActivity.this, BasketDetailActivity.class);
                        // The basket screen receives the basket id and its contest value under
                        // literal extra keys.
                        intent.putExtra("key.id", basket.id);
                        intent.putExtra("key.type", basket.contest);
                        startActivityForResult(intent, 1);
                        break;
                    case 3:
                        User user = (User) item.data;
                        intent = new Intent(SearchActivity.this, PersonalHomepageActivity.class);
                        // The whole `User` object goes in as an extra, with the detail flag set to
                        // false.
                        intent.putExtra("key.user", user);
                        intent.putExtra("key.isDetail", false);
                        startActivityForResult(intent, 1);
                        break;
                }
            default:
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return with request code 1, whatever its result code, reruns the current keyword
        // forced and without the progress bar. If no search has run yet, `keyword` is null and
        // `search` returns at once.
        switch (requestCode) {
            case 1:
                search(keyword, true, false);
                break;
        }
    }

    @Override
    protected String getScreenName() {
        // Screen name reported to `BaseActivity` for this screen.
        return "搜索";
    }

}
