/*
 * Drives the home screen's recommendation feed under Robolectric against the stub backend, first
 * as a guest and then as newly signed-up users. Each test starts from the stub and a logged-out
 * session, and ends by closing home and logging out. Statically imported helpers open home, reach
 * the feed and find rows by their shown text. Assertions check two things: the fragment's
 * in-memory feed list, and the stub's own answers fetched over HTTP as the same user.
 */
package com.zallabex.stock;

import static com.zallabex.stock.AppHost.shows;
import static com.zallabex.stock.CommunityFixture.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonElement;
import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.model.Feed;
import com.zallabex.stock.widget.NotInterestedPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.RecommendRefreshTask;

/**
 * Home's 发现 tab, 个性推荐: the feed with its banner, the unusual stocks, the new-content tip,
 * refresh, load more, and closing an item.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFeedTest {

    /**
     * Runs after every test, failed ones included, so the next test starts with no open home
     * screen and no user.
     */
    @After
    public void closeHome() throws InterruptedException {
        TradingTabTest.close();
        Session.logOut();
    }

    @Before
    public void startAsGuest() {
        // Gets the stub up before logging out, so every test body, including the guest ones,
        // starts as a guest against a running stub.
        StubBackend.get();
        Session.logOut();
    }

    @Test
    public void guestFeedShowsTipBannerAndUnusualStocksWithNoBlankRow() throws Exception {
        HomeActivity home = home();
        RecommendFragment feed = feed(home);
        // The tip's count must equal the feed list's size; for example, 10 loaded items must show
        // "[为您推荐了10条新内容]".
        assertTrue(shows(feed.updateTooltip).contains("[为您推荐了" + feed.feeds.size() + "条新内容]"));
        // Every adapter position must map to a known view type; TYPE_UNKNOWN is what the test name
        // calls a blank row.
        for (int i = 0; i < feed.adapter.getCount(); i++) {
            assertNotEquals(RecommendFragment.RecommendAdapter.TYPE_UNKNOWN, feed.adapter.getItemViewType(i));
        }

        // Two banners, looped: the first page is the last banner, the best basket.
        ViewPager pager = (ViewPager) feed.listview.getChildAt(0).findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Child 0 is the first page which, with the looping, shows the last banner; tapping it
        // must open basket details carrying an id.
        tap(pager.getChildAt(0).findViewById(R.id.img_banner));
        Intent banner = next(home);
        assertEquals(BasketDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertNotNull(banner.getStringExtra("key.id"));

        View unusual = row(feed, "今日异动股");
        // The unusual-stocks row keeps its Feed on the view holder stored in the row's tag, and
        // that Feed holds the five stocks it lists.
        Feed movers = (Feed) ((RecommendFragment.UnUsualStocksViewHolder) unusual.getTag()).feed;
        assertEquals(5, movers.items.length);
        tapText(unusual, movers.items[0].name);
        // The stock screen is only started after an asynchronous step, so the stub is idled until
        // some activity has been started instead of being read at once.
        StubBackend.idleUntil(() -> Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent stock = next(home);
        assertEquals(StockDetailsActivity.class.getName(), stock.getComponent().getClassName());
    }

    @Test
    public void guestClosesAnItemWithoutBeingSentToLogin() throws Exception {
        HomeActivity home = home();
        RecommendFragment feed = feed(home);
        // Taken before closing so the check below can prove exactly one item was removed.
        int before = feed.feeds.size();
        tap(row(feed, "新能源车").findViewById(R.id.close));
        // The close button opens a NotInterestedPopup, which is taken as the application's latest
        // popup window.
        NotInterestedPopup popup = (NotInterestedPopup) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.delete);
        assertEquals(before - 1, feed.feeds.size());
        StubBackend.idleUntil(() -> "将减少推荐类似内容".equals(ShadowToast.getTextOfLatestToast()));
        // After the confirming toast, no activity may have been started, which shows a guest is
        // not sent to the login screen.
        assertNull(next(home));
    }

    @Test
    public void userClosesAnItemThatTheFeedThenLeavesOut() throws Exception {
        Actor me = loginNewUser();
        HomeActivity home = home();
        RecommendFragment feed = feed(home);
        // Keeps the item object itself, so its removal can be checked with contains on the list
        // and by its id against the stub.
        Feed item = feed.feeds.stream().filter(shown -> "新能源车".equals(shown.title)).findFirst().get();
        tap(row(feed, item.title).findViewById(R.id.close));
        tap(((NotInterestedPopup) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()).delete);
        assertFalse(feed.feeds.contains(item));
        StubBackend.idleUntil(() -> "将减少推荐类似内容".equals(ShadowToast.getTextOfLatestToast()));
        // Asks the stub for up to 100 feeds as this user; none may carry the closed item's id, so
        // closing is kept on the server and not only in the list.
        for (JsonElement left : me.call("GET", "/feeds?per_page=100", null).getAsJsonArray()) {
            assertNotEquals(item.id, left.getAsJsonObject().get("id").getAsString());
        }
    }

    @Test
    public void userFeedRefreshesOnTheTipLoadsMoreAndShowsFollowedStockNewsAndBrokerBinding() throws Exception {
        Actor me = loginNewUser();
        // Eleven stocks across A-share, Hong Kong and US codes, enough followed stocks for their
        // news to reach the second page.
        String[] stocks = {"600519", "000858", "601318", "000001", "300750", "002594", "00700", "09988", "AAPL", "MSFT", "TSLA"};
        for (String stock : stocks) {
            me.call("POST", "/follows/stocks/" + stock, "");
        }
        // The broker binding is what later yields the feed item of type trading_account whose
        // feeder is this user.
        me.call("POST", "/accounts", "broker_id=1&account_name=A" + me.id + "&password=888888");
        // The name is made unique by the clock, e.g. nanoTime 9876543210 gives "好友43210".
        Actor friend = actor("好友" + System.nanoTime() % 100000);
        me.call("POST", "/follows/users/" + friend.id, "");
        HomeActivity home = home();
        RecommendFragment feed = feed(home);
        // The first page holds ten items, so anything beyond ten must come from loading more.
        assertEquals(10, feed.feeds.size());

        // The last row loads the next page.
        feed.listview.setSelection(feed.adapter.getCount() - 1);
        // Runs the list's pending callbacks for the new selection; the wait below then lets the
        // next page's request answer.
        ShadowLooper.idleMainLooper();
        StubBackend.idleUntil(() -> feed.feeds.size() > 10);
        View news = row(feed, "贵州茅台发布年度报告，营收稳步增长");
        // A followed stock's news row is marked 自选 and shows the stock's name and full code.
        assertTrue(shows(news).contains("[自选] [贵州茅台] [(600519.SH)]"));

        // Every 15 minutes the tip offers what is new; tapping it refreshes. A friend's basket
        // follow is no feed row.
        friend.call("POST", "/follows/baskets/" + basketId("白酒龙头"), "");
        me.call("POST", "/follows/stocks/BIDU", "");
        // Runs the periodic refresh task directly rather than waiting for its timer.
        new RecommendRefreshTask(feed).run();
        ShadowLooper.idleMainLooper();
        assertTrue(shows(feed.updateTooltip).contains("[你有10+条新消息]"));
        // performClick returns true only when a click listener is set, so this also proves the tip
        // is clickable.
        assertTrue(feed.updateTooltip.performClick());
        runUntil(() -> shows(feed.updateTooltip).contains("[为您推荐了1条新内容]"));
        // After the refresh, the single new row, the BIDU follow, is at the top; the friend's
        // basket follow added no row.
        assertEquals("关注了 百度", feed.feeds.get(0).title);

        // Binding a broker account invites the reader to bind one too.
        Feed bound = feed.feeds.stream().filter(item -> "trading_account".equals(item.type)).findFirst().get();
        assertEquals(me.name, bound.feeder.username);
        tap(row(feed, bound.title).findViewById(R.id.bind_account));
        assertEquals(AddBrokerActivity.class.getName(), next(home).getComponent().getClassName());
    }
}
