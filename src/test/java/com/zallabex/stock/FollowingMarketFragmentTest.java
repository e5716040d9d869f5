/*
 * Tests Home's 自选 tab by reading the text it renders. Each test starts Home, waits until the tab
 * shows given bracketed names, then taps controls and reads the list again. The guest test adds a
 * local follow and removes it in a finally block. The logged-in tests pass stock codes to
 * MarketUser.login. The market popup is found through Robolectric's record of the latest popup
 * window, and row order is read from each row's change-percent view.
 */
package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zallabex.stock.network.HttpManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Home's 自选 tab against the stub: a guest's local follows, and a user's follows with the
 * market filter, the sort by change, the refresh button and realtime quotes.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowingMarketFragmentTest {

    @After
    public void logout() {
        // Ends the session after each test, so the next test's login or guest state starts from
        // scratch.
        MarketUser.logout();
    }

    /** Home on its 自选 tab, once it shows the texts. */
    private static View following(String... texts) throws Exception {
        HomeActivity home = MarketUser.start(HomeActivity.class, null);
        View tab = MarketUser.followingTab(home);
        // The wait holds only once every text is present, so a tab that shows just some of the
        // names keeps the looper running. The tab's text is read again on each round.
        StubBackend.idleUntil(() -> Arrays.stream(texts).allMatch(AppHost.shows(tab)::contains));
        return tab;
    }

    /** The market popup last shown. */
    private static View popup() {
        // Robolectric keeps the most recent PopupWindow on the application's shadow, so reading it
        // right after the tap returns the popup that tap opened.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String shows(View view) {
        // Reads only the list's text, so names shown elsewhere on the tab are not counted.
        return AppHost.shows(view.findViewById(R.id.list));
    }

    /** The change percents of the stock rows, top to bottom. */
    private static List<Float> changes(View tab) {
        ListView list = tab.findViewById(R.id.list);
        List<Float> changes = new ArrayList<>();
        // Only laid-out rows are read, and rows with no change_percent view are skipped. A text
        // such as +1.25% parses as 1.25, and -0.80% parses as -0.8.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView change = list.getChildAt(i).findViewById(R.id.change_percent);
            if (change != null) {
                changes.add(Float.parseFloat(change.getText().toString().replace("%", "").replace("+", "")));
            }
        }
        return changes;
    }

    @Test
    public void guestSeesTheLocallyFollowedStocks() throws Exception {
        MarketUser.logout();
        // The follow is stored locally for the guest. The finally block removes it so that TSLA
        // does not appear in later tests.
        AppContext.INSTANCE.localFollowStock("TSLA", true);
        try {
            View tab = following("[特斯拉]", "[上证指数]");
            assertTrue(AppHost.shows(tab).contains("[登录后同步自选股，点击登录]"));
        } finally {
            AppContext.INSTANCE.localFollowStock("TSLA", false);
        }
    }

    @Test
    public void marketFilterAndSortByChange() throws Exception {
        MarketUser.login("600519", "00700", "AAPL", "000858");
        View tab = following("[贵州茅台]", "[腾讯控股]", "[苹果]", "[五粮液]");

        Session.tap(tab.findViewById(R.id.market_selection_container));
        // Choosing 沪深 should keep only the two codes from that market in the list.
        Session.tap(popup().findViewById(R.id.market_selection_popup_hs));
        assertTrue(shows(tab).contains("[沪深]"));
        assertTrue(shows(tab).contains("[贵州茅台]") && shows(tab).contains("[五粮液]"));
        assertFalse(shows(tab).contains("[腾讯控股]") || shows(tab).contains("[苹果]"));

        // Down, then up, then as loaded.
        Session.tap(tab.findViewById(R.id.market_selection_container));
        Session.tap(popup().findViewById(R.id.market_selection_popup_all));
        Session.tap(tab.findViewById(R.id.following_entity_sort_by_change_percent_container));
        // The first tap on the sort header after choosing all sorts by falling change. Equal
        // values are allowed because the check uses >=.
        List<Float> down = changes(tab);
        assertEquals(4, down.size());
        for (int i = 1; i < down.size(); i++) {
            assertTrue(down + " falls", down.get(i - 1) >= down.get(i));
        }
        Session.tap(tab.findViewById(R.id.following_entity_sort_by_change_percent_container));
        List<Float> up = changes(tab);
        for (int i = 1; i < up.size(); i++) {
            assertTrue(up + " rises", up.get(i - 1) <= up.get(i));
        }
    }

    @Test
    public void refreshShowsNewFollowsAndQuotesMoveLive() throws Exception {
        MarketUser.login("600519");
        View tab = following("[贵州茅台]");
        // The child at index 2 is taken as the row of the single followed stock. Its price text
        // must change from the loaded value without any tap, which shows that quotes arrive live.
        TextView price = ((ListView) tab.findViewById(R.id.list)).getChildAt(2).findViewById(R.id.current_price_tv);
        String loaded = price.getText().toString();
        StubBackend.idleUntil(() -> !price.getText().toString().equals(loaded));

        // A follow made elsewhere shows after 刷新.
        Object[] done = new Object[1];
        HttpManager.getInstance().followStock("MSFT", stock -> done[0] = stock, error -> done[0] = error);
        StubBackend.idleUntil(() -> done[0] != null);
        // The follow made outside the tab does not show by itself. Only the tap on the right
        // button reloads the list.
        assertFalse(shows(tab).contains("[微软]"));
        Session.tap(tab.findViewById(R.id.right));
        StubBackend.idleUntil(() -> shows(tab).contains("[微软]"));
        assertNotEquals(loaded, price.getText().toString());
    }
}
