/*
 * Tests search reached through the following tab's search button, against the stub. One test
 * follows a stock from the results; the other opens the full list behind 更多. The search helper
 * taps the button and starts the recorded intent by hand with the keyword typed in. The follow
 * helper taps 关注 on the first visible row containing a text. The followed helper asks the stub
 * through HttpManager for the user's follows, so assertions check the server rather than the
 * screen.
 */
package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.network.model.Stock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Search from 自选's search button against the stub: following a stock from the results, and
 * the full result list behind 更多.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void logout() {
        // Logs out after every test so later tests start signed out.
        MarketUser.logout();
    }

    /** The search screen that 自选's search button opens, with the keyword typed. */
    private static SearchActivity search(HomeActivity home, String keyword) throws Exception {
        Session.tap(MarketUser.followingTab(home).findViewById(R.id.right_seek));
        // Robolectric records the started intent instead of launching it, so the screen is built
        // from it here.
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        SearchActivity search = MarketUser.start(SearchActivity.class, intent);
        ((EditText) search.findViewById(R.id.tv_search_text)).setText(keyword);
        return search;
    }

    /** Taps 关注 on the list's row that shows the text. */
    private static void follow(ListView list, String text) {
        // Only the list's current children are searched, so the row must be on screen; with no
        // match the test fails with an AssertionError naming the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.shows(list.getChildAt(i)).contains(text)) {
                Session.tap(list.getChildAt(i).findViewById(R.id.btn_follow));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The ids the user follows, as the stub has them. */
    private static Set<String> followed() throws Exception {
        // A one-element array, because the lambda can only write into an effectively final
        // variable.
        MarketProfitLoss[] follows = new MarketProfitLoss[1];
        // Errors are ignored, so only a successful answer ends the wait below.
        HttpManager.getInstance().myFocused(loaded -> follows[0] = loaded, error -> { });
        StubBackend.idleUntil(() -> follows[0] != null);
        Set<String> ids = new HashSet<>();
        for (Stock stock : follows[0].stocks) {
            ids.add(stock.id);
        }
        return ids;
    }

    @Test
    public void followingAResultAddsItToTheFollowedList() throws Exception {
        MarketUser.login();
        HomeActivity home = MarketUser.start(HomeActivity.class, null);
        SearchActivity search = search(home, "比亚迪");
        // Waits until the result shows the stock's name, code and full name.
        MarketUser.waitFor(search, "[比亚迪]", "[002594.SZ]", "[比亚迪股份]");

        follow(search.findViewById(R.id.list), "[002594.SZ]");
        StubBackend.idleUntil(() -> followed().contains("002594"));
        // A new user follows exactly this one stock after the single tap.
        assertEquals(new HashSet<>(Arrays.asList("002594")), followed());
        // 自选 reloads and shows it.
        StubBackend.idleUntil(() -> AppHost.shows(HomeActivity.getCurrentFragment(home).getView()).contains("[比亚迪]"));
    }

    @Test
    public void moreOpensTheWholeResultListToFollowFrom() throws Exception {
        MarketUser.login();
        SearchActivity search = search(MarketUser.start(HomeActivity.class, null), "00");
        MarketUser.waitFor(search, "[搜索 “00”]", "[600000.SH]");
        ListView results = search.findViewById(R.id.list);
        // Keeps the index of the first row that has a tv_more view; once it is set, later matches
        // don't replace it. For example, with 更多 on rows 3 and 4, the result is 3.
        int more = -1;
        for (int i = 0; i < results.getChildCount(); i++) {
            more = more < 0 && results.getChildAt(i).findViewById(R.id.tv_more) != null ? i : more;
        }
        results.performItemClick(results.getChildAt(more), more, more);
        Intent intent = Shadows.shadowOf(search).getNextStartedActivity();
        // The full list must be opened with the same keyword that was searched.
        assertEquals("00", intent.getStringExtra(SearchResultListActivity.INTENT_KEY_KEYWORD));

        SearchResultListActivity list = MarketUser.start(SearchResultListActivity.class, intent);
        // Past the three that search shows.
        MarketUser.waitFor(list, "[600000.SH]", "[600519.SH]", "[000001.SZ]", "[00700.HK]");
        follow(list.findViewById(R.id.list), "[00700.HK]");
        // Checks the follow on the server.
        StubBackend.idleUntil(() -> followed().contains("00700"));
        // The list's own answer lands here, not in the next test.
        StubBackend.idleUntil(() -> "已添加关注".equals(ShadowToast.getTextOfLatestToast()));
    }
}
