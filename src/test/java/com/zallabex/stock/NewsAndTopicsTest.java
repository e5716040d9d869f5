/*
 * Walks from the home feed into TopLineActivity, which both news items and topics open. For news
 * it favourites the item, finds it in the favourites list on the 我 tab and deletes it there. For a
 * topic it checks the stocks and baskets shown, then opens each related list. Each test starts
 * from a running stub with no session.
 */
package com.zallabex.stock;

import static com.zallabex.stock.AppHost.shows;
import static com.zallabex.stock.CommunityFixture.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.zallabex.stock.fragment.RecommendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the feed: a news item's detail and its favourite, then 我的收藏 of the 我 tab; a topic with
 * its related stocks and baskets.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsAndTopicsTest {

    /**
     * Uses TradingTabTest's shared close, then logs out so the next test starts without a session.
     */
    @After
    public void closeHome() throws InterruptedException {
        TradingTabTest.close();
        Session.logOut();
    }

    @Before
    public void start() {
        StubBackend.get();
        Session.logOut();
    }

    /** Opens the feed's row of the title as its detail. */
    private static TopLineActivity open(HomeActivity home, String title) throws Exception {
        // Taps around the feed row holding the title. The intent it started must target
        // TopLineActivity, and the detail counts as loaded once its related-stocks list has an
        // adapter.
        RecommendFragment feed = feed(home);
        tapAround(row(feed, title));
        Intent intent = next(home);
        assertEquals(TopLineActivity.class.getName(), intent.getComponent().getClassName());
        TopLineActivity detail = Robolectric.buildActivity(TopLineActivity.class, intent).setup().get();
        StubBackend.idleUntil(() -> detail.relatedStocks.getAdapter() != null);
        return detail;
    }

    @Test
    public void newsIsFavouredThenListedAndDeletedInMyFavourites() throws Exception {
        Actor me = loginNewUser();
        HomeActivity home = home();
        TopLineActivity news = open(home, "新能源车销量创新高");
        // A new user has not favourited the item. The button turns selected only after the stub
        // has answered the tap.
        assertFalse(news.bottomCollectBtn.isSelected());
        tap(news.bottomCollectBtn);
        StubBackend.idleUntil(() -> news.bottomCollectBtn.isSelected());

        home.findViewById(R.id.tab_me).performClick();
        until(home, "[" + me.name + "]");
        tap(home.findViewById(R.id.me_collect));
        FavoritesActivity favourites = Robolectric.buildActivity(FavoritesActivity.class, next(home)).setup().get();
        until(favourites, "[新能源车销量创新高]");
        // Edit mode, select all, then delete. The test waits for the empty view and then checks
        // that the stub's list is empty too.
        tap(favourites.findViewById(R.id.actionbar_edit));
        tap(favourites.findViewById(R.id.select_all));
        tap(favourites.findViewById(R.id.delete_selection));
        StubBackend.idleUntil(() -> favourites.findViewById(R.id.no_favorite).isShown());
        assertEquals(0, me.call("GET", "/favorites", null).getAsJsonArray().size());
    }

    @Test
    public void topicListsItsRelatedStocksAndBaskets() throws Exception {
        HomeActivity home = home();
        // A topic title opens through the same helper, since topics and news share
        // TopLineActivity.
        TopLineActivity topic = open(home, "新能源车");
        String shows = shows(topic);
        // The whole shown text is the failure message, so a missing name can be seen in the
        // report.
        assertTrue(shows, shows.contains("[宁德时代]") && shows.contains("[比亚迪]") && shows.contains("[新能源先锋]"));

        // Each count view opens its full list from an intent taken off the topic screen.
        tapAround(topic.findViewById(R.id.related_stock_count));
        RelatedStockListActivity stocks = Robolectric.buildActivity(RelatedStockListActivity.class, next(topic)).setup().get();
        until(stocks, "[特斯拉]");
        tapAround(topic.findViewById(R.id.related_basket_count));
        RelatedBasketListActivity baskets = Robolectric.buildActivity(RelatedBasketListActivity.class, next(topic)).setup().get();
        until(baskets, "[新能源先锋]");
    }
}
