/*
 * Opens a simulated A-share account for a new user and starts trading on it. From there it opens
 * the stock picker via 选择股票 and checks the search results, the empty list for a keyword that
 * matches nothing, and that picking a row fills in the trading page. The first helper walks the
 * view tree to reach the picker's search box and list without their ids.
 */
package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.zallabex.stock.network.TradingAccountManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.MarketType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The trading page's stock picker (选择股票) against the stub, for an A-share simulated account.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchStockActivityTest {

    @After
    public void logout() {
        // Logs out after every test so later tests start signed out.
        MarketUser.logout();
    }

    /** The first view of the class under view. */
    private static <T extends View> T first(View view, Class<T> type) {
        // Depth-first and in child order: the view itself if it matches, otherwise the first match
        // under its children, or null if none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test in the loop condition ends the loop at once for a view that has no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void findsAndPicksAnAShareForTheAccount() throws Exception {
        MarketUser.login();
        // The new simulated account is recognised by this broker number; e.g. user id 42 gives
        // "42-cn".
        String brokerNo = AppContext.INSTANCE.getUser().id + "-cn";
        // Errors are ignored; success is seen only by polling the account list below.
        TradingAccountManager.getInstance().openAnalogAccount(MarketType.SH_SZ, error -> { });
        StubBackend.idleUntil(() -> TradingAccountManager.getInstance().getAccounts("analog").stream()
                .anyMatch(account -> brokerNo.equals(account.brokerNo)));
        Account account = TradingAccountManager.getInstance().getAccounts("analog").stream()
                .filter(a -> brokerNo.equals(a.brokerNo)).findFirst().get();
        // As the overview's 买入 opens trading.
        Intent intent = new Intent().putExtra(TradingActivity.KEY_ACCOUNT_ID, account.id).putExtra(TradingActivity.KEY_INITIAL_PAGE, 0);
        TradingActivity trading = MarketUser.start(TradingActivity.class, intent);

        View select = trading.findViewById(R.id.tv_select_stock);
        long now = SystemClock.uptimeMillis();
        // A down then an up touch at (5, 5), 50 ms apart, which the view takes as a tap.
        select.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        select.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent pick = Shadows.shadowOf(trading).getNextStartedActivity();
        assertEquals(SearchStockActivity.class.getName(), pick.getComponent().getClassName());
        SearchStockActivity picker = MarketUser.start(SearchStockActivity.class, pick);

        first(picker.getWindow().getDecorView(), EditText.class).setText("五粮");
        MarketUser.waitFor(picker, "[五粮液]", "[000858.SZ]", "[交易中]");
        // A found stock shows 交易中, not 闭市, and the picker leaves out the other bracketed text
        // checked next.
        assertFalse(AppHost.shows(picker).contains("闭市"));
        assertFalse(AppHost.shows(picker).contains("[ZallaBex]"));
        ListView results = first(picker.getWindow().getDecorView(), ListView.class);
        // A keyword that finds nothing shows an empty list.
        first(picker.getWindow().getDecorView(), EditText.class).setText("zzzz");
        // The list kept above must empty itself for a keyword that matches nothing.
        StubBackend.idleUntil(() -> results.getAdapter().getCount() == 0);
        // Searching again brings the row back before it is picked.
        first(picker.getWindow().getDecorView(), EditText.class).setText("五粮");
        MarketUser.waitFor(picker, "[五粮液]");

        results.performItemClick(results.getChildAt(0), 0, 0);
        // Picking a row finishes the picker at once.
        assertTrue(picker.isFinishing());
        // The trading page shows the picked stock's name and code.
        MarketUser.waitFor(trading, "[五粮液  000858.SZ]");
    }
}
