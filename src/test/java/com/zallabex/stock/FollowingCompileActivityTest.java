/*
 * Drives the edit screen for followed stocks. The test logs in with three codes and waits for
 * Home's 自选 tab to show all three names. It then takes the intent that the left title button asks
 * to start, builds the edit screen from it, ticks two rows and deletes them. Home stays open the
 * whole time, so the last checks show that the deletion reaches its tab without Home being
 * restarted.
 */
package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * 自选 → 编辑: ticking followed stocks and deleting them, against the stub.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowingCompileActivityTest {

    @After
    public void logout() {
        // Runs after each test so that a later test does not start with this user still logged in.
        MarketUser.logout();
    }

    /** Ticks the row whose name is the text. */
    private static void tick(ListView list, String name) {
        // Only rows that are laid out are searched. The child index is passed as both position and
        // id, so it matches the adapter position only while the list is scrolled to its top.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.optional_compile_name)).getText().toString())) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        // No laid-out row has the name, so the test fails here instead of going on with nothing
        // ticked.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void deletingTickedStocksKeepsTheRestInBothLists() throws Exception {
        MarketUser.login("300750", "002594", "600519");
        HomeActivity home = MarketUser.start(HomeActivity.class, null);
        home.findViewById(R.id.tab_optional_profitloss).performClick();
        MarketUser.waitFor(home, "[宁德时代]", "[比亚迪]", "[贵州茅台]");
        Session.tap(home.findViewById(R.id.left_tv));
        // Robolectric only records the intent that Home asked to start, and reading it also
        // removes it. The test starts the edit screen from it itself.
        Intent edit = Shadows.shadowOf(home).getNextStartedActivity();
        FollowingCompileActivity compile = MarketUser.start(FollowingCompileActivity.class, edit);
        MarketUser.waitFor(compile, "[宁德时代]", "[比亚迪]", "[贵州茅台]");

        ListView list = compile.findViewById(R.id.optional_compile_listview);
        tick(list, "宁德时代");
        tick(list, "比亚迪");
        // The button's label counts the ticked rows: two ticks give 删除(2).
        assertEquals("删除(2)", ((TextView) compile.findViewById(R.id.delete_selection)).getText().toString());
        Session.tap(compile.findViewById(R.id.delete_selection));
        // With nothing left ticked, the label goes back to plain 删除.
        MarketUser.waitFor(compile, "[贵州茅台]", "[删除]");
        assertFalse(AppHost.shows(compile).contains("宁德时代"));
        assertFalse(AppHost.shows(compile).contains("比亚迪"));
        assertEquals(1, list.getAdapter().getCount());

        // 自选 reloads on the delete and drops the two.
        StubBackend.idleUntil(() -> !AppHost.shows(home).contains("[宁德时代]"));
        assertFalse(AppHost.shows(home).contains("[比亚迪]"));
        assertTrue(AppHost.shows(home).contains("[贵州茅台]"));
    }
}
