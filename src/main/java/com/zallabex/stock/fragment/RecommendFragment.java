/*
 * Shows a pull-to-refresh list of recommendation feeds, with an optional banner carousel as row 0
 * and a trailing loading row that pages in older feeds. The first onCreateView inflates and
 * injects the layout, builds the adapter and pull header in setupViews, then requests the newest
 * feeds and basket data through HttpManager. The responses go to listener objects constructed with
 * this fragment, which exposes public fields such as feeds, banners and hasBanner.
 * RecommendAdapter picks an inner holder per feed type, and the holders share fragment state:
 * followStates, lastViewFeed and the read-news preferences. Every view creation also starts a
 * 15-minute refresh timer.
 */
package com.zallabex.stock.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.BasketListActivity;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.TopLineActivity;
import com.zallabex.stock.WebActivity;
import com.zallabex.stock.baseadapter.AutoAdapterGeneric;
import com.zallabex.stock.baseadapter.AutoAdapterWithHeaderGeneric;
import com.zallabex.stock.baseadapter.viewholder.AbstractViewHolder;
import com.zallabex.stock.baseadapter.viewholder.StockWithFollowViewHolder;
import com.zallabex.stock.event.StockFollowChangeEvent;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Banner;
import com.zallabex.stock.network.model.Feed;
import com.zallabex.stock.network.model.FeedItem;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.ColorUtils;
import com.zallabex.stock.utils.DateUtils;
import com.zallabex.stock.utils.DensityUtil;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LinearListView;
import com.zallabex.stock.widget.NotInterestedPopup;
import com.zallabex.stock.widget.PullToRefreshHeader;
import com.zallabex.stock.widget.text.MarkInputFilter;
import com.zallabex.stock.widget.text.SpannableStringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.otto.Subscribe;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

import unnamed.RecommendRefreshTask;
import unnamed.RemoveFeedSuccessListener;
import unnamed.RemoveFeedErrorListener;
import unnamed.RecommendUserSearchClickListener;
import unnamed.RecommendStockSearchClickListener;
import unnamed.RecommendLayoutListener;
import unnamed.RecommendRefreshSuccessListener;
import unnamed.RecommendRefreshErrorListener;
import unnamed.RecommendLoadMoreSuccessListener;
import unnamed.RecommendLoadMoreErrorListener;
import unnamed.BannersLoadListener;
import unnamed.RecommendBannerErrorListener;
import unnamed.ScrollToTopClickListener;
import unnamed.AddFriendsClickListener;
import unnamed.BannerClickListener;
import unnamed.BindBrokerAddClickListener;
import unnamed.BindBrokerFeederClickListener;
import unnamed.CommentHeaderClickListener;
import unnamed.CommentWriteClickListener;
import unnamed.CommentOpenClickListener;
import unnamed.CommentFeederClickListener;
import unnamed.CommentStockLoadListener;
import unnamed.CommentErrorListener;
import unnamed.FollowStockHeaderClickListener;
import unnamed.NewsDismissClickListener;
import unnamed.NewsCloseClickListener;
import unnamed.PullHeaderClickListener;
import unnamed.PullHeaderHideRunnable;
import unnamed.PullHeaderAnimationListener;
import unnamed.FeedTypeMap;
import unnamed.RecommendStockResponseListener;
import unnamed.RecommendStockErrorListener;
import unnamed.UnusualStockHeaderCloseListener;
import unnamed.UnusualStockHeaderUrlClickListener;
import unnamed.UnusualStocksCloseListener;
import unnamed.UnusualStocksUrlClickListener;

/**
 * setupViews registers this fragment as the PtrFrameLayout's handler. The frame then asks
 * checkCanDoRefresh before a pull and calls onRefreshBegin once one is released.
 */
public class RecommendFragment extends BaseFragment implements PtrHandler {
    /**
     * Kept after onDestroyView, so a later onCreateView returns this same view and skips injection
     * and the first loads.
     */
    private View rootView;

    /**
     * Assigned in setupViews and null until the first onCreateView. removeFeed and
     * onStockFollowChanged therefore need the view to have been created.
     */
    public RecommendAdapter adapter;
    /**
     * Static accessor that lets other classes read the private root view.
     */
    public static View getRootView(RecommendFragment fragment){
        return fragment.rootView;
    }

    public final int TYPE_INITIAL_PULL = 0;
    public final int TYPE_OLD_PULL = 1;
    /**
     * Number of feeds requested per page, by both loadFeedsUp and loadFeedsDown.
     */
    public final int PERPAGE_SIZE = 10;
    /**
     * 1000 × 60 × 15 = 900,000 ms, which is 15 minutes. It is used as both the first delay and the
     * period of the refresh timer.
     */
    public final int PULL_DELAY_DURATION = 1000 * 60 * 15;

    /**
     * RecommendFragment$$ViewInjector sets these five fields during ButterKnife.inject in
     * onCreateView, so they must not be used before that.
     */
    @InjectView(R.id.lv_recommend) public ListView listview;
    @InjectView(R.id.ptr)public PtrFrameLayout ptr;
    @InjectView(R.id.update_tooltip) public View updateTooltip;
    @InjectView(R.id.scroll_view) public LinearLayout scrollView;
    @InjectView(R.id.back_to_top) View backToTop;

    /**
     * Rows in display order. Index 0 is the anchor loadFeedsUp sends for newer feeds, and the last
     * element is the anchor loadMoreItems sends for older ones. RecommendAdapter reads this list
     * on every call, so any change must be followed by notifyDataSetChanged.
     */
    public List<Feed> feeds = new LinkedList<>();

    public  List<Banner> banners = new LinkedList<>();
    /**
     * When true, RecommendAdapter shifts every feed down one position and shows the carousel at
     * position 0. The banners list backs that carousel's pager.
     */
    public boolean hasBanner = false;

    /**
     * Stamped when loadFeedsUp sends its request, not when the response arrives.
     */
    Date lastRefreshTime;

    /**
     * The feed that gets the last-viewed marker in HandleLastViewViewHolder rows, matched by id.
     * recordLastView sets it; it stays null until an earlier feed is known.
     */
    Feed lastViewFeed;
    /**
     * Preferences file keyed by user id. Each value is a JSON array of at most two feeds, newest
     * first, written by recordLastView.
     */
    SharedPreferences lastViewPrefs;
    /**
     * Preferences file keyed by feed id. A true value means openNewsDetail opened that news item,
     * and its title is then shown in grey.
     */
    SharedPreferences readNewsPrefs;

    /**
     * Maps a stock id to its followed flag. Once an id is present, this flag overrides the one
     * carried by any FeedItem. A follow change made in one row therefore shows in every row
     * listing that stock once the adapter redraws.
     */
    HashMap<String, Boolean> followStates = new HashMap<>();
    /**
     * Ids that filterNewFeeds has already let into the list. A non-banner feed that repeats on a
     * later page is dropped.
     */
    Set<String> shownFeedIds = new HashSet<>();

    public Feed pinnedFeed;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that built
     * the fragment. PullHeaderManager uses it to hide the header after a delay.
     */
    public Handler handler = new Handler();

    /**
     * One instance of each for the fragment's lifetime. Every banner row inflated by getView
     * reuses bannerViewHolder, whose setView rebinds its fields to the newest row view and
     * attaches bannerAdapter there.
     */
    public BannerPagerAdapter bannerAdapter = new BannerPagerAdapter();
    public BannerViewHolder bannerViewHolder = new BannerViewHolder();

    /**
     * The ListView state saved in onPause and restored in onResume, so the scroll position
     * survives leaving and returning to the screen.
     */
    Parcelable listState;

    public RecommendFragment() {
        // Built before any view exists, because getFilters attaches both listeners to every
        // MarkInputFilter it creates. Each listener receives this fragment.
        atClickListener = new RecommendUserSearchClickListener(this);
        dollarClickListener = new RecommendStockSearchClickListener(this);
    }

    /**
     * Created in setupViews from updateTooltip. startRepeatTask and onRefreshBegin dereference it,
     * so they rely on the first onCreateView having run.
     */
    public PullHeaderManager pullHeaderManager;

    @Override
    protected String getScreenName() {
        return "个性推荐";
    }

    @Override
    protected boolean shouldTrackScreenOnResume() {
        return false;
    }

    /**
     * headerBaseHeight is the scrollView height while the tooltip is hidden. headerExtraHeight is
     * the height added while the tooltip is shown, and PullHeaderManager.show uses 500 px instead
     * when it is 0.
     */
    public int headerBaseHeight = 0;
    public int headerExtraHeight = 0;
    public int scrollOffset = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this check, every view re-creation would inject again and reload.
        if (rootView == null) {
            // The two preference files and the popup are created once, on the first view creation
            // and before injection. Every later view reuses them.
            lastViewPrefs = activity.getSharedPreferences("last_view_feed", Context.MODE_PRIVATE);
            readNewsPrefs = activity.getSharedPreferences("read_news_feeds", Context.MODE_PRIVATE);
            notInterestedPopup = new NotInterestedPopup(activity);
            rootView = inflater.inflate(R.layout.fragment_recommend, container, false);
            // Injection must come before setupViews, which dereferences listview, backToTop, ptr
            // and updateTooltip.
            ButterKnife.inject(this, rootView);

            setupViews();
            // With feeds still empty, this sends a null anchor and so requests the newest page.
            // The basket request follows without waiting for it.
            loadFeedsUp();
            loadBaskets();
        }

        // onDestroyView cancels the timer, so each view creation schedules a new one. The first
        // run comes 15 minutes after creation, then every 15 minutes.
        refreshTimer = new Timer();
        // A TimerTask can be scheduled only once and a cancelled Timer cannot be reused, so both
        // are created anew here. The task runs on the Timer's own background thread, not on the
        // main thread.
        refreshTask = new RecommendRefreshTask(this);
        refreshTimer.scheduleAtFixedRate(refreshTask,PULL_DELAY_DURATION,PULL_DELAY_DURATION);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        listState = listview.onSaveInstanceState();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listState != null) {
            listview.onRestoreInstanceState(listState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView and the loaded feeds are kept, so only the timer is torn down here.
        refreshTimer.cancel();
    }

    Timer refreshTimer;
    TimerTask refreshTask;

    /**
     * Only shows the pull-update header with its fixed message; it schedules nothing. It changes
     * view visibility and layout parameters, so it must run on the main thread.
     */
    public void startRepeatTask() {
        pullHeaderManager.showPullUpdateHeader();
    }

    /**
     * Keeps a per-user record of the two most recently viewed feeds and derives lastViewFeed from
     * it. Nothing stored and feed A viewed: it stores [A] and leaves the marker unchanged. [A]
     * stored and B viewed: it stores [B, A] and sets lastViewFeed to A. [B, A] stored and B viewed
     * again: nothing is written, and lastViewFeed becomes A only if it was still null, for example
     * after a restart.
     */
    public void recordLastView(Feed feed) {
        // The same date pattern is used for writing and reading, so Feed dates round-trip through
        // the stored JSON.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSzzzzz").create();
        String userId = AppContext.INSTANCE.getUser() == null ? "UNKNOWN" : AppContext.INSTANCE.getUser().id;
        String json = lastViewPrefs.getString(userId, null);
        if (json == null) {
            lastViewPrefs.edit().putString(userId, gson.toJson(new Feed[] {feed})).apply();
            Log.d("setLastView", "no last view feed");
        } else {
            Feed[] lastFeeds = gson.fromJson(json, Feed[].class);
            // Only the newest stored entry is compared. The older entry is dropped when a
            // different feed is recorded.
            if (!lastFeeds[0].id.equals(feed.id)) {
                lastViewPrefs.edit().putString(userId, gson.toJson(new Feed[] {feed, lastFeeds[0]})).apply();
                lastViewFeed = lastFeeds[0];
            } else if (lastViewFeed == null && lastFeeds.length > 1) {
                lastViewFeed = lastFeeds[1];
            }

            if (lastViewFeed == null) {
                Log.d("setLastView", "no last view feed");
            } else {
                Log.d("setLastView", lastViewFeed.id + ":" + lastViewFeed.title);
            }
        }
    }

    /**
     * Returns the feeds of one response that should be displayed, and records their ids. Every id
     * goes into feedIds, whether kept or not. A feed is kept when anchorInclusive is false or it
     * is not a banner, and when it was not shown before or it is a banner. Example with
     * shownFeedIds = {f1} and input [banner b1, f1, f2]: anchorInclusive true gives [f2]; false
     * gives [b1, f2].
     */
    public List<Feed> filterNewFeeds(Feed[] feeds, Set<String> feedIds, boolean anchorInclusive) {
        List<Feed> newFeeds = new ArrayList<>();
        for (Feed feed : feeds) {
            feedIds.add(feed.id);
            if ((!anchorInclusive ||
                    !feed.type.equals("banner")) &&
                    (!shownFeedIds.contains(feed.id) || feed.type.equals("banner"))) {
                newFeeds.add(feed);
                // Because ids are added as the loop runs, a second copy of the same non-banner id
                // within one response is also dropped.
                shownFeedIds.add(feed.id);
            }
        }
        return newFeeds;
    }

    void stopRepeatTask() {
        // Only registers a RecommendLayoutListener, built with this fragment, on the root view's
        // tree observer. The timer is not touched here.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new RecommendLayoutListener(this));
    }

    /**
     * removeOnGlobalLayoutListener exists only from API 16, so older devices use the deprecated
     * removeGlobalOnLayoutListener. The method is static so that classes outside this fragment can
     * call it.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener){
        if (Build.VERSION.SDK_INT < 16) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    void loadFeedsUp() {
        // Stamps the refresh time before the request. The anchor is the first feed's id, or null
        // when the list is empty, and PERPAGE_SIZE feeds are requested.
        lastRefreshTime = Calendar.getInstance().getTime();
        HttpManager.getInstance().feedsUp(feeds.size() == 0 ? null : feeds.get(0).id, PERPAGE_SIZE,
                new RecommendRefreshSuccessListener(this),
                new RecommendRefreshErrorListener(this));
    }

    void loadFeedsDown(String anchor) {
        // Requests PERPAGE_SIZE feeds relative to anchor, with null as the second argument.
        // Results and errors go to the load-more listeners built with this fragment.
        HttpManager.getInstance().feedsDown(anchor, null, PERPAGE_SIZE,
                new RecommendLoadMoreSuccessListener(this),
                new RecommendLoadMoreErrorListener(this));

    }

    private void loadBaskets() {
        // Both callbacks are built with this fragment. onCreateView and onRefreshBegin call this
        // right after loadFeedsUp.
        HttpManager.getInstance().discoverBaskets(new BannersLoadListener(this), new RecommendBannerErrorListener(this));
    }

    /**
     * Created once in onCreateView. showNotInterestedPopup reuses it and only swaps its click
     * listener.
     */
    NotInterestedPopup notInterestedPopup;

    void setupViews() {
        adapter = new RecommendAdapter();
        listview.setAdapter(adapter);

        backToTop.setOnClickListener(new ScrollToTopClickListener(this));

        ptr.setPtrHandler(this);
        // The pull header is found by id inside ptr and must be a PullToRefreshHeader, or the cast
        // fails.
        ptr.addPtrUIHandler((PullToRefreshHeader) ptr.findViewById(R.id.header));
        // Stops horizontal drags, such as swipes on the banner pager, from starting a
        // pull-to-refresh.
        ptr.disableWhenHorizontalMove(true);

        // The manager needs updateTooltip to be injected, because it binds its content TextView at
        // construction.
        pullHeaderManager = new PullHeaderManager(updateTooltip);
        stopRepeatTask();
    }

    public int headerOffset = 0;

    /**
     * Drives the update tooltip above the list. show and hide toggle its visibility and resize
     * scrollView to fit it. hideSmooth animates the extra height away, and state records which
     * message is shown.
     */
    public class PullHeaderManager {
        /**
         * Exposes the enclosing fragment to the listener objects that receive this manager.
         */
        public final RecommendFragment fragment = RecommendFragment.this;

        @InjectView(R.id.content)TextView content;

        public View headerView;
        public PullHeaderManager(View view){
            headerView = view;
            ButterKnife.inject(this, view);
            view.setOnClickListener(new PullHeaderClickListener(this, RecommendFragment.this));
        }

        /**
         * The show methods write the first two values; within this class, state is never read.
         */
        public final int STATE_SHOW_UPDATE = 0;
        public final int STATE_SHOW_UPDATED = 1;
        public final int STATE_PROCESS_UPDATE = 2;
        public int state;

        public void showPullUpdateHeader() {
            setState(STATE_SHOW_UPDATE);
            // The message is fixed text, not derived from how many feeds are waiting.
            content.setText("你有10+条新消息");
            show();
        }

        public void showPullUpdatedHeader(String title, int duration) {
            setState(STATE_SHOW_UPDATED);
            content.setText(title);
            // The hide runnable fires duration ms after this call, on the fragment's handler.
            // Earlier posts are not removed, so two calls in a row leave both runnables pending.
            handler.postDelayed(new PullHeaderHideRunnable(this), duration);
            show();
        }

        public void hide() {
            headerView.setVisibility(View.GONE);
            // Assigning height alone does not trigger a relayout. Passing the same params back
            // through setLayoutParams does.
            scrollView.getLayoutParams().height = headerBaseHeight;
            scrollView.setLayoutParams(scrollView.getLayoutParams());
            // Stops any running hideSmooth animation, so it cannot keep resizing scrollView after
            // the immediate hide.
            if (hideAnimator != null) {
                hideAnimator.cancel();
            }
            scrollView.scrollTo(0, 0);
        }

        public void show() {
            headerView.setVisibility(View.VISIBLE);
            // With headerBaseHeight 120 and headerExtraHeight 0, the height is 120 + 500 = 620 px.
            // With headerExtraHeight 80, it is 200 px.
            scrollView.getLayoutParams().height = headerBaseHeight + (headerExtraHeight == 0 ? 500 : headerExtraHeight);
            scrollView.setLayoutParams(scrollView.getLayoutParams());
        }

        ValueAnimator hideAnimator;
        public void hideSmooth() {
            // Animates from 0 up to headerExtraHeight over 500 ms, with the per-frame work in
            // PullHeaderAnimationListener. The animator is kept in hideAnimator so that hide() can
            // cancel it.
            hideAnimator = ValueAnimator.ofInt(0, headerExtraHeight).setDuration(500);
            hideAnimator.addUpdateListener(new PullHeaderAnimationListener(this));
            hideAnimator.start();
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // PtrDefaultHandler allows the pull only when the content cannot scroll any further up,
        // that is, when the list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Hides the tooltip first, then requests newer feeds and basket data just as the first
        // load does.
        pullHeaderManager.hide();

        loadFeedsUp();
        loadBaskets();
    }

    public void removeFeed(Feed feed) {
        // Removes the first element equal to feed and redraws at once. The list changes before the
        // server request is even sent.
        feeds.remove(feed);
        adapter.notifyDataSetChanged();
        HttpManager.getInstance().removeFeed(feed.id, new RemoveFeedSuccessListener(this),
                new RemoveFeedErrorListener(this));
    }

    public void openPersonalHomepage(User feeder) {
        Intent intent = new Intent(activity, PersonalHomepageActivity.class);
        // Opens the feeder's home page with key.user set to the feeder and key.isDetail set to
        // false.
        intent.putExtra("key.user", feeder);
        intent.putExtra("key.isDetail", false);
        startActivity(intent);
    }

    /**
     * Maps list positions to feeds. With a banner, position 0 is the carousel and feed i sits at
     * position i + 1. While loadMoreEnabled is set and feeds is not empty, one loading row follows
     * the last feed. Example: a banner, 10 feeds and load-more on give 12 rows: 0 is the banner,
     * 1–10 are feeds and 11 is the loading row.
     */
    public class RecommendAdapter extends BaseAdapter {

        /**
         * endLoadMore(false) clears this flag, which drops the trailing loading row and stops
         * paging.
         */
        boolean loadMoreEnabled = true;

        /**
         * View type ids run from 0 to 20, with 4 unused. getItemViewType must return a value below
         * getViewTypeCount, which is why that count is 21.
         */
        public final static int TYPE_LOADING = 0;
        public final static int TYPE_NEWS_NONE = 1;
        public final static int TYPE_NEWS_SMALL = 2;
        public final static int TYPE_NEWS_THREE = 3;
        public final static int TYPE_TOPIC = 5;
        public final static int TYPE_ARTICLE = 6;
        public final static int TYPE_BANNER = 7;
        public final static int TYPE_FOLLOW_USER = 8;
        public final static int TYPE_FOLLOW_STOCK = 9;
        public final static int TYPE_FOLLOW_BASKET = 10;
        public final static int TYPE_COMMENT_TOPIC = 11;
        public final static int TYPE_COMMENT_BASKET = 12;
        public final static int TYPE_COMMENT_STOCK = 13;
        public final static int TYPE_COMMENT_NEWS = 14;
        public final static int TYPE_COMMENT_ARTICLE = 15;
        public final static int TYPE_COMMENT_CONTEST = 16;
        public final static int TYPE_ADD_TRADING_ACCOUNT = 17;
        public final static int TYPE_FILTER = 18;
        public final static int TYPE_UNKNOWN = 19;
        public final static int TYPE_NEWS_STOCK_OR_POSITION = 20;

        /**
         * Lookup from feed type strings to these constants, consulted after the news and filter
         * special cases.
         */
        public final Map<String, Integer> VIEW_TYPE_MAPPER = new FeedTypeMap(this);

        @Override
        public int getViewTypeCount() {
            return 21;
        }

        @Override
        public Feed getItem(int position) {
            // Returns null for the banner row and for the loading row, whose index falls past the
            // end of feeds.
            if (position == 0 && hasBanner) return null;
            if (hasBanner) {
                return position - 1 < feeds.size() ? feeds.get(position - 1) : null;
            } else {
                return position < feeds.size() ? feeds.get(position) : null;
            }
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0. BaseAdapter's hasStableIds defaults to false, so the list
            // does not rely on these ids.
            return 0;
        }

        @Override
        public int getItemViewType(int position) {

            // The order of checks matters. The loading row is tested first and the banner row
            // second, so getItem is reached only for feed rows. News feeds pick a layout by
            // picture count: 0 gives NONE, 1–2 give SMALL and 3 or more give THREE. Any type
            // starting with filter uses the mapper's filter entry, and any type the mapper lacks
            // becomes TYPE_UNKNOWN.
            if (loadMoreEnabled && position == getCount() - 1 && feeds.size() > 0) {
                return TYPE_LOADING;
            }
            if (position == 0 && hasBanner) {
                return TYPE_BANNER;
            }
            Feed feed = getItem(position);
            String type = feed.type;
            if (type.equals("news")) {
                if (feed.pics.length == 0) {
                    return TYPE_NEWS_NONE;
                } else if (feed.pics.length < 3) {
                    return TYPE_NEWS_SMALL;
                } else if (feed.pics.length >= 3) {
                    return TYPE_NEWS_THREE;
                }
            } else if (type.startsWith("filter")) {
                return VIEW_TYPE_MAPPER.get("filter");
            }

            if (VIEW_TYPE_MAPPER.containsKey(type)) {
                return VIEW_TYPE_MAPPER.get(type);
            }

            return TYPE_UNKNOWN;
        }


        @Override
        public int getCount() {
            // Example: 0 feeds with a banner give 1 row, just the banner, because the loading row
            // needs at least one feed.
            int count = loadMoreEnabled && feeds.size() > 0 ? feeds.size() + 1 : feeds.size();
            return hasBanner ? count + 1 : count;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // feed is null for the banner and loading rows. BannerViewHolder.updateView ignores
            // its argument.
            Feed feed = getItem(position);

            int viewType = getItemViewType(position);

            // ListView only hands back a convertView built for the same view type. A holder is
            // therefore created only when inflating, and read back from the tag afterwards.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                switch (viewType) {
                    case TYPE_ADD_TRADING_ACCOUNT:
                        convertView = inflater.inflate(R.layout.recommend_bind_broker_list_item,
                                parent, false);
                        BindBrokerViewHolder holder8 = new BindBrokerViewHolder();
                        holder8.setView(convertView);
                        convertView.setTag(holder8);
                        break;

                    case TYPE_FOLLOW_USER:
                        convertView = inflater.inflate(R.layout.recommend_add_friends_list_item,
                                parent, false);
                        AddFriendsViewHolder holder7 = new AddFriendsViewHolder();
                        holder7.setView(convertView);
                        convertView.setTag(holder7);
                        break;

                    case TYPE_COMMENT_TOPIC:
                    case TYPE_COMMENT_ARTICLE:
                    case TYPE_COMMENT_NEWS:
                    case TYPE_COMMENT_BASKET:
                    case TYPE_COMMENT_STOCK:
                    case TYPE_COMMENT_CONTEST:
                        convertView = inflater.inflate(R.layout.recommend_comment_list_item,
                                parent, false);
                        CommentViewHolder holder6 = new CommentViewHolder();
                        holder6.setView(convertView);
                        convertView.setTag(holder6);
                        break;

                    case TYPE_TOPIC:
                    case TYPE_ARTICLE:
                        convertView = inflater.inflate(R.layout.recommend_news_large_list_item,
                                parent, false);
                        NewsLargeViewHolder holder2 = new NewsLargeViewHolder();
                        holder2.setView(convertView);
                        convertView.setTag(holder2);
                        break;
                    case TYPE_NEWS_THREE:
                        convertView = inflater.inflate(R.layout.recommend_news_three_list_item, parent,
                                false);
                        NewsThreeViewHolder holder3 = new NewsThreeViewHolder();
                        holder3.setView(convertView);
                        convertView.setTag(holder3);
                        break;
                    case TYPE_NEWS_SMALL:
                        convertView = inflater.inflate(R.layout.recommend_news_sm_list_item,
                                parent, false);
                        NewsSmallViewHolder holder4 = new NewsSmallViewHolder();
                        holder4.setView(convertView);
                        convertView.setTag(holder4);
                        break;
                    case TYPE_NEWS_NONE:
                        convertView = inflater.inflate(R.layout.recommend_news_none_list_item, parent,
                                false);
                        NewsViewHolder holder5 = new NewsViewHolder();
                        holder5.setView(convertView);
                        convertView.setTag(holder5);
                        break;
                    case TYPE_NEWS_STOCK_OR_POSITION:
                        convertView = inflater.inflate(R.layout.recommend_news_sm_list_item,
                                parent, false);
                        // Stock-or-position news uses the small news layout, with a holder that
                        // also fills the stock block.
                        NewsSmallWithStockViewHolder holder9 = new NewsSmallWithStockViewHolder();
                        holder9.setView(convertView);
                        convertView.setTag(holder9);
                        break;
                    case TYPE_FOLLOW_STOCK:
                        convertView = inflater.inflate(R.layout.recommend_follow_stock_list_item, parent,
                                false);
                        FollowStocksViewHolder holder10 = new FollowStocksViewHolder();
                        holder10.setView(convertView);
                        convertView.setTag(holder10);
                        break;
                    case TYPE_FILTER:
                        convertView = inflater.inflate(R.layout.recommend_unusual_stock_list_item, parent,
                                false);
                        UnUsualStocksViewHolder holder11 = new UnUsualStocksViewHolder();
                        holder11.setView(convertView);
                        convertView.setTag(holder11);
                        break;
                    case TYPE_LOADING:
                        convertView = inflater.inflate(R.layout.list_loading, parent,
                                false);
                        // Loading and blank rows get a plain AbstractViewHolder, so the shared
                        // updateView call below works for every view type.
                        convertView.setTag(new AbstractViewHolder());
                        break;
                    case TYPE_BANNER:
                        convertView = inflater.inflate(R.layout.list_item_banner, parent, false);
                        // The banner row always uses the fragment's single bannerViewHolder, and
                        // setView re-injects it into the new view.
                        AbstractViewHolder holder = bannerViewHolder;
                        holder.setView(convertView);
                        convertView.setTag(holder);
                        break;
                    case TYPE_UNKNOWN:
                    case TYPE_FOLLOW_BASKET:
                        convertView = inflater.inflate(R.layout.list_item_blank, parent, false);
                        convertView.setTag(new AbstractViewHolder());
                        break;
                }
            }

            // The divider is hidden only on the first row. HandleLastViewViewHolder.updateView
            // runs after this and may hide it again on the last-viewed row.
            View divider = convertView.findViewById(R.id.divider);
            if (divider != null) {
                divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }

            AbstractViewHolder holder = (AbstractViewHolder) convertView.getTag();
            holder.updateView(feed);

            // backToTop follows the position of the most recently bound row. It shows once a row
            // past 30 is bound and hides as soon as a row at 30 or below is bound.
            if (position > 30) {
                backToTop.setVisibility(View.VISIBLE);
            } else {
                backToTop.setVisibility(View.GONE);
            }

            // Binding the loading row is what starts paging, and each bind of that row sends
            // another request.
            if (viewType == TYPE_LOADING) loadMoreItems();

            return convertView;
        }

        protected boolean loadMoreItems() {
            // Pages from the last feed's id. Nothing is sent when feeds is empty, and the result
            // is always true.
            if (!feeds.isEmpty()) loadFeedsDown(feeds.get(feeds.size() - 1).id);
            return true;
        }

        /**
         * Called with false, the loading row disappears. Called with true, it returns as long as
         * feeds is not empty.
         */
        public void endLoadMore(boolean needMoreItems) {
            loadMoreEnabled = needMoreItems;
            notifyDataSetChanged();
        }
    }

    /**
     * Opens the popup beside anchorView. The x offset, anchor width minus popup width, lines up
     * the two right edges. The y offset moves the popup up by half of (anchor height + 46 dp).
     * Example: a 40 × 40 px anchor, a 300 px wide popup and density 2 make 46 dp = 92 px, so x =
     * −260 and y = −66.
     */
    public void showNotInterestedPopup(View.OnClickListener listener, View anchorView) {
        notInterestedPopup.setOnClickListener(listener);
        notInterestedPopup.showAsDropDown(anchorView,
                -(int) notInterestedPopup.getMeasuredwidth() + anchorView.getMeasuredWidth(),
                (int)(-0.5 * (anchorView.getMeasuredHeight() + DensityUtil.dip2px(activity, 46))));
    }

    /**
     * Row holder for a FeedItem in the nested stock lists. A stock item gets a 52 dp row with
     * name, symbol, price, change and a follow control backed by followStates. A plate item gets a
     * 38 dp row with its main value and percent and no follow control.
     */
    public class StockViewHolder extends StockWithFollowViewHolder {
        public final RecommendFragment fragment = RecommendFragment.this;

        FeedItem feedItem;

        @Override
        public void setView(View view) {
            super.setView(view);
        }

        @Override
        public void updateView(Object entity) {
            feedItem = (FeedItem) entity;
            if (feedItem.type.equals("stock")) {
                // Height and visibilities are set in both branches, so one holder can switch
                // between stock and plate items.
                view.getLayoutParams().height = DensityUtil.dip2px(activity, 52);
                view.setLayoutParams(view.getLayoutParams());

                name.setText(feedItem.name);
                category.setText(feedItem.symbol);
                // The cached flag wins. Otherwise the item's own flag is shown and cached for
                // later binds.
                if (followStates.containsKey(feedItem.id)) {
                    setFollowState(followStates.get(feedItem.id));
                } else {
                    setFollowState(feedItem.followed);
                    followStates.put(feedItem.id, feedItem.followed);
                }

                realtimePrice.setText(NumberUtils.formatStockPrice(feedItem.realtimePrice));
                realtimePrice.setTextColor(ColorUtils.colorForStockPricePercent(feedItem.changePercent, Color.parseColor("#333333")));
                changePercent.setText(NumberUtils.formatStockPricePercentage(feedItem.changePercent));
                changePercent.setTextColor(ColorUtils.colorForStockPricePercent(feedItem.changePercent, Color.parseColor("#333333")));

                followStateContainer.setVisibility(View.VISIBLE);
                category.setVisibility(View.VISIBLE);
            } else if (feedItem.type.equals("plate")) {
                view.getLayoutParams().height = DensityUtil.dip2px(activity, 38);
                view.setLayoutParams(view.getLayoutParams());
                name.setText(feedItem.name);
                realtimePrice.setText(NumberUtils.scaleLargeNumber(feedItem.mainValue, 2, false, true));
                realtimePrice.setTextColor(ColorUtils.colorForStockPricePercent(feedItem.mainPercent, Color.parseColor("#333333")));
                changePercent.setText(NumberUtils.formatStockPricePercentage(feedItem.mainPercent));
                changePercent.setTextColor(ColorUtils.colorForStockPricePercent(feedItem.mainPercent, Color.parseColor("#333333")));

                followStateContainer.setVisibility(View.GONE);
                category.setVisibility(View.GONE);
            }
        }

        /**
         * Updates the item, this row and the shared cache, then redraws the whole list so other
         * rows for the same stock read the new flag.
         */
        @Override
        public void onFollowSuccess(Stock stock) {
            ToastUtils.showLong(activity, stock.followed ? "关注成功" : "取消关注成功");
            feedItem.followed = stock.followed;
            setFollowState(feedItem.followed);
            followStates.put(feedItem.id, feedItem.followed);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFollowFailed(APIError error) {
            // The message is chosen from feedItem.followed, which still holds the state from
            // before the attempt. Not followed means the failed action was a follow.
            ToastUtils.showLong(activity, !feedItem.followed ? "关注失败" : "取消关注失败");
        }


        @Override
        public boolean hasFollowed() {
            // Uses the same precedence as updateView: the cached flag first, then the item's own.
            return followStates.containsKey(feedItem.id) ? followStates.get(feedItem.id) : feedItem.followed;
        }

        @Override
        public String stockId() {
            return feedItem.id;
        }

        @Override
        public void onViewClick(View v) {
            // Only stock items respond to clicks, by requesting the stock's details. Plate items
            // do nothing.
            if (feedItem.type.equals("stock")) {
                HttpManager.getInstance().stockDetail(feedItem.id,
                        new RecommendStockResponseListener(this),
                        new RecommendStockErrorListener(this));
            }
        }
    }

    /**
     * Base holder for news-like rows. updateView resets visibilities, moves the bottom line
     * according to title length, greys titles already read and styles the category tag by feed
     * type. openNewsDetail opens the feed and marks it read.
     */
    public class NewsViewHolder extends HandleLastViewViewHolder {

        @InjectView(R.id.category) TextView category;
        @InjectView(R.id.news_content) TextView content;
        @InjectView(R.id.source) TextView source;
        @InjectView(R.id.time) TextView time;
        @InjectView(R.id.close) public View close;
        @Optional @InjectView(R.id.bottom_line) View bottomLine;
        @Optional @InjectView(R.id.bottom_line_container_sm) ViewGroup bottomLineContainerSmall;
        @Optional @InjectView(R.id.bottom_line_container_lg) ViewGroup bottomLineContainerLarge;

        @InjectView(R.id.stock_container) View stockContainer;
        @InjectView(R.id.holded) TextView holded;
        @InjectView(R.id.stock_name) TextView stockName;
        @InjectView(R.id.stock_symbol) TextView stockSymbol;
        @InjectView(R.id.real_time_price) TextView stockRealtimePrice;
        @InjectView(R.id.change_percent) TextView stockChangePercent;

        @Override
        public void setView(View view) {
            super.setView(view);
            ButterKnife.inject(this, view);
            // Both listeners receive this holder. The close button has its own listener, separate
            // from the row click.
            view.setOnClickListener(new NewsDismissClickListener(this));
            close.setOnClickListener(new NewsCloseClickListener(this));
        }

        /**
         * Moves bottomLine between containers by title line count. With 0 lines or no bottomLine
         * nothing moves; 1–2 lines use the small container and 3 or more the large one. The view
         * must leave its current parent first, because ViewGroup.addView throws for a view that
         * already has one.
         */
        void updateBottomLine(int lineNumber) {
            if(lineNumber == 0 || bottomLine == null) {
                return;
            }
            ((ViewGroup) bottomLine.getParent()).removeView(bottomLine);
            if (lineNumber >= 3) {
                bottomLineContainerLarge.addView(bottomLine);
            } else {
                bottomLineContainerSmall.addView(bottomLine);
            }
        }

        public Feed feed;

        @Override
        public void updateView(Object entity) {
            super.updateView(entity);
            feed = (Feed) entity;

            // A recycled row may have had these views hidden by a subclass or for another feed, so
            // each bind starts from visible.
            stockContainer.setVisibility(View.GONE);
            time.setVisibility(View.VISIBLE);
            source.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
            category.setVisibility(View.VISIBLE);

            updateBottomLine(countTextLines(feed.title));
            content.setText(feed.title);
            // Titles already opened (readNewsPrefs true) show in #999999; all others show in
            // #333333.
            content.setTextColor(readNewsPrefs.getBoolean(feed.id, false) ?
                    Color.parseColor("#999999") : Color.parseColor("#333333"));

            String theSource = "", theCategory = "";
            if (feed.items.length > 0) {
                // The loop has no break, so source and category come from the last news item. Both
                // stay empty strings when there is no news item.
                for (FeedItem item : feed.items) {
                    if (item.type.equals("news")) {
                        theSource = item.source;
                        theCategory = item.category;
                    }
                }
            }

            if (feed.createdAt != null) {
                time.setText(DateUtils.formatNewsTimeWithJustNow(feed.createdAt));
            }

            source.setText(theSource);

            // Starts from the feed's own category. The type checks below may replace the text or
            // hide the tag.
            if (feed.category != null) {
                category.setText(feed.category);
            }

            // Precedence of the branches: an article sets a fixed label in blue. A topic or banner
            // keeps the text from feed.category and applies its own colours. Any other type shows
            // the news item's category in red. With no item category, the tag is hidden even when
            // feed.category was set.
            if (feed.type.equals("article")) {
                category.setText("专栏");
                category.setBackgroundResource(R.drawable.bg_round_s_transparent_blue);
                category.setTextColor(activity.getResources().getColor(R.color.color_blue));
            } else if (feed.type.equals("topic")) {
                category.setBackgroundResource(R.drawable.bg_round_s_transparent_red);
                category.setTextColor(activity.getResources().getColor(R.color.color_red));
            } else if(feed.type.equals("banner")){
                category.setBackgroundResource(R.drawable.bg_round_s_red_transparent);
                category.setTextColor(activity.getResources().getColor(R.color.color_white));
            } else if (!theCategory.isEmpty()) {
                category.setText(theCategory);
                category.setBackgroundResource(R.drawable.bg_round_s_transparent_red);
                category.setTextColor(activity.getResources().getColor(R.color.color_red));
            } else {
                category.setVisibility(View.GONE);
            }
        }

        /**
         * Counts the title's lines in content's paint, at three quarters of the screen width minus
         * 14 dp on each side. Example: a 1080 px screen at density 3 gives 14 dp = 42 px, so the
         * width is (1080 − 84) × 3 / 4 = 747 px. Multiplying before dividing leaves the integer
         * rounding to the last step.
         */
        int countTextLines(String title) {
            int lines = new StaticLayout(title, content.getPaint(),
                    (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(activity, 14) * 2) * 3/ 4,
                    Layout.Alignment.ALIGN_NORMAL, 1, 0f, true).getLineCount();
            return lines;
        }

        /**
         * A banner feed opens its url in WebActivity. Any other feed opens its first item in
         * TopLineActivity and is marked read. A non-banner feed without items does nothing.
         */
        public void openNewsDetail() {
            if (feed.type.equals("banner")) {
                startActivity(new Intent(activity, WebActivity.class)
                .putExtra("key.url", feed.url));
            } else if(feed.items.length != 0) {
                FeedItem item = feed.items[0];
                startActivity(new Intent(activity, TopLineActivity.class)
                        .putExtra("key.url", item.url)
                        .putExtra("key.id", item.id)
                        .putExtra("key.type", item.type)
                        .putExtra("key.title", item.name));
                readNewsPrefs.edit().putBoolean(feed.id, true).apply();
            }
        }
    }

    /**
     * Small news row that also fills the stock block from the first stock item. news_stock feeds
     * get the blue label and every other type the red one. The close button is always hidden.
     * Without a stock item, the block stays hidden as NewsViewHolder.updateView left it.
     */
    public class NewsSmallWithStockViewHolder extends NewsSmallViewHolder {
        @Override
        public void updateView(Object entity) {
            super.updateView(entity);
            close.setVisibility(View.GONE);

            Feed feed = (Feed) entity;
            FeedItem stock = null;
            if (feed.items.length > 0) {
                for (FeedItem item : feed.items) {
                    if (item.type.equals("stock")) {
                        stock = item;
                        break;
                    }
                }
            }

            if (stock != null) {
                stockContainer.setVisibility(View.VISIBLE);
                if(feed.type.equals("news_stock")) {
                    holded.setText("自选");
                    holded.setBackgroundResource(R.drawable.bg_round_s_blue_transparent);
                } else {
                    holded.setText("持仓");
                    holded.setBackgroundResource(R.drawable.bg_round_s_red_transparent);
                }
                stockName.setText(stock.name);
                if (stock.symbol != null) {
                    stockSymbol.setText("("+stock.symbol+")");
                }
                stockRealtimePrice.setText(NumberUtils.formatStockPrice(stock.realtimePrice));
                stockRealtimePrice.setTextColor(ColorUtils.colorForStockPricePercent(stock.changePercent));
                stockChangePercent.setText(NumberUtils.formatStockPricePercentage(stock.changePercent));
                stockChangePercent.setTextColor(ColorUtils.colorForStockPricePercent(stock.changePercent));
            }
        }
    }


    /**
     * News row with one thumbnail taken from pics[0]. The picture's parent is what gets shown or
     * hidden, so any frame around the picture goes with it. Banner feeds also hide time, close and
     * source, which NewsViewHolder.updateView had made visible.
     */
    public class NewsSmallViewHolder extends NewsViewHolder {

        @InjectView(R.id.news_picture) SimpleDraweeView newPicture;

        @Override
        public void setView(View view) {
            super.setView(view);
            ButterKnife.inject(this, view);
        }

        @Override
        public void updateView(Object entity) {
            super.updateView(entity);

            Feed feed = (Feed) entity;

            // A first picture whose URL ends in theme_cover.png is treated as no picture.
            if (feed.pics.length > 0 && !feed.pics[0].endsWith("theme_cover.png")) {
                ((View) newPicture.getParent()).setVisibility(View.VISIBLE);
                newPicture.setImageURI(Uri.parse(feed.pics[0]));
            } else {
                ((View)newPicture.getParent()).setVisibility(View.GONE);
            }

            if (feed.type.equals("banner")) {
                time.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
                source.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rows reach this holder only through TYPE_NEWS_THREE, which getItemViewType gives to news
     * feeds with three or more pictures, so pics[0] to pics[2] exist. Any further pictures are
     * ignored.
     */
    public class NewsThreeViewHolder extends NewsViewHolder {

        @InjectView(R.id.news_picture1) SimpleDraweeView newPicture1;
        @InjectView(R.id.news_picture2) SimpleDraweeView newPicture2;
        @InjectView(R.id.news_picture3) SimpleDraweeView newPicture3;

        @Override
        public void setView(View view) {
            super.setView(view);
            ButterKnife.inject(this, view);
        }

        @Override
        public void updateView(Object entity) {
            super.updateView(entity);
            Feed feed = (Feed) entity;

            Log.d("NewsViewHolder", "feed type:" + feed.type + ";pic length:" + feed.pics.length);
            newPicture1.setImageURI(Uri.parse(feed.pics[0]));
            newPicture2.setImageURI(Uri.parse(feed.pics[1]));
            newPicture3.setImageURI(Uri.parse(feed.pics[2]));
        }
    }

    /**
     * Adds nothing to NewsSmallViewHolder. Topic and article rows use it with the large news
     * layout.
     */
    public class NewsLargeViewHolder extends NewsSmallViewHolder {
    }
    /**
     * The header holder that FollowStockAdapter creates for the feed passed as its header entity.
     * photo and name keep their previous content when the feed has no feeder.
     */
    public class FollowStockHeaderViewHolder extends AbstractViewHolder {
        public final RecommendFragment fragment = RecommendFragment.this;

        @InjectView(R.id.photo) SimpleDraweeView photo;
        @InjectView(R.id.name) TextView name;
        @InjectView(R.id.title) TextView title;
        @InjectView(R.id.time) TextView time;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            view.setOnClickListener(new FollowStockHeaderClickListener(this));
        }


        public Feed feed;

        @Override
        public void updateView(Object entity) {
            feed = (Feed) entity;
            if (feed.feeder != null) {
                photo.setImageURI(Uri.parse(feed.feeder.avatar));
                name.setText(feed.feeder.username);
            }

            title.setText(feed.title);

            time.setText(DateUtils.formatNewsTimeWithJustNow(feed.createdAt));
        }
    }

    /**
     * Header holder that shows a feed's category tag, title and time. The close button and the row
     * each get their own listener, both built with this holder.
     */
    public class UnUsualStockHeaderViewHolder extends AbstractViewHolder {
        public final RecommendFragment fragment = RecommendFragment.this;
        @InjectView(R.id.title)TextView title;
        @InjectView(R.id.time)TextView time;
        @InjectView(R.id.close)public View close;
        @InjectView(R.id.tag)TextView tag;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            close.setOnClickListener(new UnusualStockHeaderCloseListener(this));
            view.setOnClickListener(new UnusualStockHeaderUrlClickListener(this));
        }

        public Feed feed;
        @Override
        public void updateView(Object entity) {
            feed = (Feed) entity;
            tag.setText(feed.category);
            title.setText(feed.title);
            time.setText(DateUtils.formatNewsTimeWithJustNow(feed.createdAt));
        }
    }

    /**
     * Builds a new FollowStockAdapter on every bind. feed.items become StockViewHolder rows, and
     * the feed itself is the header entity shown by FollowStockHeaderViewHolder.
     */
    public class FollowStocksViewHolder extends HandleLastViewViewHolder {

        @InjectView(R.id.stock_list) LinearListView stockList;


        @Override
        public void setView(View view) {
            super.setView(view);
            ButterKnife.inject(this, view);
        }

        @Override
        public void updateView(Object entity) {
            super.updateView(entity);
            Feed feed = (Feed) entity;
            stockList.setAdapter(new FollowStockAdapter(Arrays.asList(feed.items),
                    R.layout.list_item_stock_with_follow,
                    feed, R.layout.recommend_follow_stock_list_header));
        }
    }

    /**
     * Filter-type row: header texts from the feed plus a fresh UnUsualStockAdapter over feed.items
     * on every bind. close and the row get listeners built with this holder.
     */
    public class UnUsualStocksViewHolder extends HandleLastViewViewHolder {

        @InjectView(R.id.stock_list) LinearListView stockList;
        @InjectView(R.id.title)TextView title;
        @InjectView(R.id.time)TextView time;
        @InjectView(R.id.tag)TextView tag;
        @InjectView(R.id.close)public View close;

        @Override
        public void setView(View view) {
            super.setView(view);
            ButterKnife.inject(this, view);
            close.setOnClickListener(new UnusualStocksCloseListener(this));
            view.setOnClickListener(new UnusualStocksUrlClickListener(this));
        }

        public Feed feed;
        @Override
        public void updateView(Object entity) {
            super.updateView(entity);
            feed = (Feed) entity;
            tag.setText(feed.category);
            title.setText(feed.title);
            time.setText(DateUtils.formatNewsTimeWithJustNow(feed.createdAt));
            stockList.setAdapter(new UnUsualStockAdapter(Arrays.asList(feed.items), R.layout.list_item_stock_with_follow));
        }
    }

    /**
     * Comment row whose feed type picks one of three blocks. stock_comment shows a stock with
     * price and change, basket_comment shows a basket with its total return, and any other type
     * shows a subtitle from the first item. openItem follows the same split.
     */
    public class CommentViewHolder extends HandleLastViewViewHolder {

        @InjectView(R.id.feeder_container) View feedContainer;
        @InjectView(R.id.photo) SimpleDraweeView photo;
        @InjectView(R.id.name) TextView name;
        @InjectView(R.id.title) TextView title;
        @InjectView(R.id.content) TextView content;
        @InjectView(R.id.comment_group) ImageView commentGroup;
        @InjectView(R.id.stock_container) View stockContainer;
        @InjectView(R.id.basket_container) View basketContainer;
        @InjectView(R.id.stock_name) TextView stockName;
        @InjectView(R.id.basket_name) TextView basketName;
        @InjectView(R.id.total_return) TextView totalReturn;
        @InjectView(R.id.real_time_price) TextView realtimePrice;
        @InjectView(R.id.change_percent) TextView changePercent;
        @InjectView(R.id.sub_title) TextView subTitle;
        @InjectView(R.id.time) TextView time;
        @InjectView(R.id.comment) View comment;
        @InjectView(R.id.comment_source_container) View commentSourceContainer;

        /**
         * Static entry point for classes outside the holder, since openItem is private.
         */
        public static void openHolderItem(CommentViewHolder holder) {
            holder.openItem();
        }

        @Override
        public void setView(View view) {
            super.setView(view);
            ButterKnife.inject(this, view);
            commentSourceContainer.setOnClickListener(new CommentHeaderClickListener(this));
            comment.setOnClickListener(new CommentWriteClickListener(this));
            view.setOnClickListener(new CommentOpenClickListener(this));
            photo.setOnClickListener(new CommentFeederClickListener(this));
            // The input filters come from the fragment's per-line-height cache. LinkMovementMethod
            // lets clickable spans in the text respond to taps.
            content.setFilters(getFilters(content.getLineHeight()));
            content.setMovementMethod(new LinkMovementMethod());
        }

        public Feed feed;

        @Override
        public void updateView(Object entity) {
            super.updateView(entity);

            feed = (Feed) entity;

            // feed.feeder is dereferenced without a check, so comment feeds must carry a feeder.
            photo.setImageURI(Uri.parse(feed.feeder.avatar));
            name.setText(feed.feeder.username);
            title.setText(feed.title);
            content.setText(feed.content);

            // All three blocks are hidden first, and then exactly one is shown.
            stockContainer.setVisibility(View.GONE);
            subTitle.setVisibility(View.GONE);
            basketContainer.setVisibility(View.GONE);

            if (feed.type.equals("stock_comment")) {
                commentGroup.setImageResource(R.drawable.stock);
                stockContainer.setVisibility(View.VISIBLE);
            } else if (feed.type.equals("basket_comment")) {
                commentGroup.setImageResource(R.drawable.group);
                basketContainer.setVisibility(View.VISIBLE);
            } else {
                commentGroup.setImageResource(R.drawable.news2);
                subTitle.setVisibility(View.VISIBLE);
            }

            time.setText(DateUtils.formatNewsTimeWithJustNow(feed.createdAt));

            // When there are no items, the detail texts are left unset and only the header is
            // filled.
            if (feed.items.length == 0) return;

            if (feed.type.equals("stock_comment")) {
                FeedItem item = feed.items[0];
                stockName.setText(item.name);
                realtimePrice.setText(NumberUtils.formatStockPrice(item.realtimePrice));
                realtimePrice.setTextColor(ColorUtils.colorForStockPricePercent(item.changePercent));
                changePercent.setText(NumberUtils.formatStockPricePercentage(item.changePercent));
                changePercent.setTextColor(ColorUtils.colorForStockPricePercent(item.changePercent));
            } else if (feed.type.equals("basket_comment")) {
                FeedItem item = feed.items[0];
                basketName.setText(item.name);
                totalReturn.setText(NumberUtils.formatStockPricePercentage(item.totalReturn));
                totalReturn.setTextColor(ColorUtils.colorForStockPricePercent(item.totalReturn));
            } else {
                subTitle.setText(feed.items[0].name);
            }
        }

        /**
         * stock_comment requests the stock's details, with listeners built with this holder.
         * basket_comment opens BasketDetailActivity with the item id, and any other type goes to
         * openTopLine. A feed with no items does nothing.
         */
        private void openItem() {
            if (feed.items.length == 0) return;

            if (feed.type.equals("stock_comment")) {
                FeedItem item = feed.items[0];
                HttpManager.getInstance().stockDetail(item.id,
                        new CommentStockLoadListener(this),
                        new CommentErrorListener(this));
            } else if (feed.type.equals("basket_comment")) {
                FeedItem item = feed.items[0];
                Intent intent = new Intent(activity, BasketDetailActivity.class);
                intent.putExtra("key.id", item.id);
                startActivity(intent);
            } else {
                openTopLine();
            }
        }

        /**
         * Opens the first item in TopLineActivity with the same extras as openNewsDetail, but
         * marks nothing read.
         */
        void openTopLine() {
            if (feed.items.length == 0) return;

            FeedItem item = feed.items[0];
            startActivity(new Intent(activity, TopLineActivity.class)
                    .putExtra("key.url", item.url)
                    .putExtra("key.id", item.id)
                    .putExtra("key.type", item.type)
                    .putExtra("key.title", item.name));
        }
    }

    /**
     * Base for rows that can carry the last-viewed marker. setView looks up last_view_feed and
     * divider without injection. updateView shows the marker on the row whose id equals
     * lastViewFeed's and hides it on every other row. It does nothing while lastViewFeed is null.
     */
    public class HandleLastViewViewHolder extends AbstractViewHolder {
        public final RecommendFragment fragment = RecommendFragment.this;

        View lastViewFeedView;
        View dividerView;

        @Override
        public void setView(View view) {
            // findViewById returns null when a layout lacks an id. updateView dereferences
            // lastViewFeedView whenever lastViewFeed is set, so subclass layouts need
            // last_view_feed.
            lastViewFeedView = view.findViewById(R.id.last_view_feed);
            dividerView = view.findViewById(R.id.divider);
        }

        @Override
        public void updateView(Object entity) {
            Feed feed = (Feed) entity;
            if (lastViewFeed == null) return;

            if (feed.id.equals(lastViewFeed.id)) {
                lastViewFeedView.setVisibility(View.VISIBLE);
                // Runs after getView has set the divider by position, so the divider stays hidden
                // on the marked row.
                dividerView.setVisibility(View.GONE);
            } else {
                lastViewFeedView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row with a feeder photo, name, title, time and content. content goes through the shared mark
     * filters and LinkMovementMethod, and the photo gets a listener built with this holder.
     */
    public class AddFriendsViewHolder extends HandleLastViewViewHolder {

        @InjectView(R.id.feeder_container) View feederContainer;
        @InjectView(R.id.photo) SimpleDraweeView photo;
        @InjectView(R.id.name) TextView name;
        @InjectView(R.id.title) TextView title;
        @InjectView(R.id.time) TextView time;
        @InjectView(R.id.content) TextView content;

        @Override
        public void setView(View view) {
            super.setView(view);

            ButterKnife.inject(this, view);

            content.setFilters(getFilters(content.getLineHeight()));
            content.setMovementMethod(LinkMovementMethod.getInstance());
            photo.setOnClickListener(new AddFriendsClickListener(this));
        }

        public Feed feed;

        @Override
        public void updateView(Object entity) {
            super.updateView(entity);
            feed = (Feed) entity;
            photo.setImageURI(Uri.parse(feed.feeder.avatar));
            name.setText(feed.feeder.username);
            title.setText(feed.title);
            time.setText(DateUtils.formatNewsTimeWithJustNow(feed.createdAt));
            // Splits on spaces into at most three tokens, collapsing runs of spaces, and the third
            // token keeps the rest of the text. Example: "a  b   c  d" splits into ["a", "b", "c
            // d"] and joins back as "a b c  d".
            String[] arr = StringUtils.split(feed.content, " ", 3);
            content.setText(StringUtils.join(arr, ' '));
        }
    }

    /**
     * Row with feeder details and a bind-account button. The button and the photo each get a
     * listener built with this holder.
     */
    public class BindBrokerViewHolder extends HandleLastViewViewHolder {

        @InjectView(R.id.feeder_container) View feederContainer;
        @InjectView(R.id.photo) SimpleDraweeView photo;
        @InjectView(R.id.name) TextView name;
        @InjectView(R.id.title) TextView title;
        @InjectView(R.id.time) TextView time;
        @InjectView(R.id.bind_account) View bindBroker;

        @Override
        public void setView(View view) {
            super.setView(view);
            ButterKnife.inject(this, view);
            bindBroker.setOnClickListener(new BindBrokerAddClickListener(this));
            photo.setOnClickListener(new BindBrokerFeederClickListener(this));
        }

        public Feed feed;

        @Override
        public void updateView(Object entity) {
            super.updateView(entity);
            feed = (Feed) entity;
            photo.setImageURI(Uri.parse(feed.feeder.avatar));
            name.setText(feed.feeder.username);
            title.setText(feed.title);
            time.setText(DateUtils.formatNewsTimeWithJustNow(feed.createdAt));
        }
    }

    /**
     * Looping banner carousel whose indicator math assumes banners holds one extra page at each
     * end around the real ones. Example with count 5 (indexes 0–4): there are 3 dots, index 0 maps
     * to dot 2, index 4 to dot 0 and any other index i to dot i − 1. When the pager comes to rest
     * at index 0 or 4, it jumps to 3 or 1.
     */
    public class BannerViewHolder extends AbstractViewHolder implements ViewPager.OnPageChangeListener {

        @InjectView(R.id.pager) ViewPager pager;
        @InjectView(R.id.indicator_container) LinearLayout indicatorContainer;

        @Override
        public void setView(View view) {
            ButterKnife.inject(this, view);
            // Runs whenever getView inflates a banner row, pointing this single holder and
            // bannerAdapter at the newest pager.
            pager.setAdapter(bannerAdapter);
            pager.setOnPageChangeListener(this);
        }

        @Override
        public void updateView(Object entity) {
            // Ignores entity. PagerAdapter.getItemPosition is not overridden, so pages already
            // created keep their views after notifyDataSetChanged. The dots are then rebuilt.
            bannerAdapter.notifyDataSetChanged();
            setupIndicators(bannerAdapter.getCount());
        }

        View[] indicatorViews;

        public void setupIndicators(int count) {
            if (indicatorContainer == null) return;

            // Converts the page count to a dot count: 5 becomes 3 and 2 becomes 0. A count of 0 or
            // 1 stays as it is and then gets no dots.
            if (count > 1) count -= 2;

            // The old dots are cleared even when the method returns early below, leaving no
            // indicator.
            indicatorContainer.removeAllViews();
            indicatorViews = null;

            Activity activity = getActivity();
            if (activity == null) return;
            if (count <= 1) return;

            indicatorViews = new View[count];
            // 6 dp converted to pixels, used as both the dot size and the gap between dots.
            float padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6, activity.getResources().getDisplayMetrics());
            for (int i = 0; i < count; i++) {
                View v = new View(RecommendFragment.this.getActivity());
                v.setBackgroundResource(R.drawable.pager_indicator);
                v.setLayoutParams(new LinearLayout.LayoutParams((int) padding, (int) padding));
                indicatorContainer.addView(v);
                indicatorViews[i] = v;

                if (i != count - 1) {
                    Space space = new Space(RecommendFragment.this.getActivity());
                    space.setLayoutParams(new LinearLayout.LayoutParams((int) padding, (int) padding));
                    indicatorContainer.addView(space);
                }
            }

            int position = pager.getCurrentItem();
            if (position == 0) {
                // Applies the same page-to-dot mapping as onPageScrollStateChanged to the page the
                // pager is on now.
                highlightIndicator(bannerAdapter.getCount() - 3);
            } else if (position == bannerAdapter.getCount() - 1) {
                highlightIndicator(0);
            } else {
                highlightIndicator(position - 1);
            }
        }

        /**
         * Selects exactly dot i. An index outside 0 to length − 1 leaves every dot unselected.
         */
        void highlightIndicator(int i) {
            if (indicatorViews == null) return;
            for (int index = 0; index < indicatorViews.length; index++) {
                indicatorViews[index].setSelected(index == i);
            }
        }

        /**
         * Dots are updated only when scrolling settles, in onPageScrollStateChanged.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

            // Once scrolling stops on an edge page, jump to the matching inner page so the banner loops.
            if (bannerAdapter.getCount() > 1 && state == ViewPager.SCROLL_STATE_IDLE) {
                int position = pager.getCurrentItem();
                if (position == 0) {
                    // Passing false makes the jump from the edge page to its inner counterpart
                    // instant, with no scroll animation.
                    pager.setCurrentItem(bannerAdapter.getCount() - 2, false);
                    highlightIndicator(bannerAdapter.getCount() - 3);
                } else if (position == bannerAdapter.getCount() - 1) {
                    pager.setCurrentItem(1, false);
                    highlightIndicator(0);
                } else {
                    highlightIndicator(position - 1);
                }
            }
        }
    }

    /**
     * One page per banners entry, inflated on demand. The page view itself is the key returned by
     * instantiateItem; isViewFromObject compares it by identity, and destroyItem removes it.
     */
    public class BannerPagerAdapter extends PagerAdapter {
        public final RecommendFragment fragment = RecommendFragment.this;

        BannerPagerAdapter() {
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.discover_header_banner, container, false);
            SimpleDraweeView imgBanner = (SimpleDraweeView) view.findViewById(R.id.img_banner);

            // PagerAdapter requires instantiateItem to add its view to the container itself.
            container.addView(view);

            final Banner banner = banners.get(position);
            imgBanner.setImageURI(Uri.parse(banner.url));
            imgBanner.setOnClickListener(new BannerClickListener(this, banner));
            return view;
        }

    }

    /**
     * Stock list adapter for filter rows. The items and layout id go to AutoAdapterGeneric, and
     * newInstance supplies a StockViewHolder, which handles both stock and plate items.
     */
    public class UnUsualStockAdapter extends AutoAdapterGeneric<StockViewHolder> {

        public UnUsualStockAdapter(List<?> stocks, int simple_stock_item) {
            super(stocks, simple_stock_item);
        }

        @Override
        public StockViewHolder newInstance() {
            return new StockViewHolder();
        }
    }

    /**
     * Like UnUsualStockAdapter, but with a header: newHeaderInstance supplies the
     * FollowStockHeaderViewHolder for headerEntity, which FollowStocksViewHolder sets to the whole
     * feed.
     */
    public class FollowStockAdapter extends
            AutoAdapterWithHeaderGeneric<StockViewHolder, FollowStockHeaderViewHolder> {

        public FollowStockAdapter(List<?> stocks, int itemViewResourceId,
                                        Object headerEntity, int headerViewResourceId) {
            super(stocks, itemViewResourceId, headerEntity, headerViewResourceId);
        }

        @Override
        public FollowStockHeaderViewHolder newHeaderInstance() {
            return new FollowStockHeaderViewHolder();
        }

        @Override
        public StockViewHolder newInstance() {
            return new StockViewHolder();
        }
    }

    /**
     * Span click listeners created in the constructor and attached to every cached
     * MarkInputFilter.
     */
    private  SpannableStringUtils.SpannableClickListener atClickListener, dollarClickListener;
    SparseArray<MarkInputFilter[]> filtersCache = new SparseArray<>();
    /**
     * Returns one shared filter array per line height, creating it on the first request for that
     * height. Example: two rows with line height 48 get the same array instance, while a row with
     * line height 60 causes a new MarkInputFilter to be built.
     */
    MarkInputFilter[] getFilters(int lineHeight) {
        MarkInputFilter[] filters = filtersCache.get(lineHeight);
        if (filters == null) {
            MarkInputFilter filter = new MarkInputFilter(activity, lineHeight);
            filter.setAtSpanClickListener(atClickListener);
            filter.setDollarSpanClickListener(dollarClickListener);
            filters = new MarkInputFilter[] {filter};
            filtersCache.append(lineHeight, filters);
        }
        return filters;
    }

    /**
     * Private openers. The static ...Of wrappers below let other classes reach them through a
     * fragment reference.
     */
    private void openWebPage(String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("key.url", url);
        startActivity(intent);
    }

    private void openBasketDetail(String id, int type) {
        Intent intent = new Intent(activity, BasketDetailActivity.class);
        intent.putExtra("key.id", id);
        intent.putExtra("key.type",type);

        startActivity(intent);
    }

    private void openBasketList(String filter) {
        Intent intent = new Intent(activity, BasketListActivity.class);
        intent.putExtra("key.searchfilter", filter);
        startActivity(intent);
    }

    public static void openWebPageOf(RecommendFragment fragment, String url){
        fragment.openWebPage(url);
    }

    public static void openBasketDetailOf(RecommendFragment fragment, String id, int type){
        fragment.openBasketDetail(id,type);
    }

    public static void openBasketListOf(RecommendFragment fragment, String filter) {
        fragment.openBasketList(filter);
    }



    /**
     * Otto invokes subscribers on the thread that posted the event, so posts must come from the
     * main thread for notifyDataSetChanged. The event's flag overwrites the cache, and the redraw
     * updates every row for that stock.
     */
    @Subscribe public void onStockFollowChanged(StockFollowChangeEvent event) {
        followStates.put(event.id, event.isFollow);
        adapter.notifyDataSetChanged();
    }
}
