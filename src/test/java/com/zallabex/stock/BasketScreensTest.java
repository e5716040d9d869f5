/*
 * Exercises the basket screens with Robolectric against the stub backend. CommunityFixture's
 * helpers log in, open Home, tap views and wait for texts, and each started intent is followed by
 * building the next activity from it. Results are checked on screen and also by calling the stub's
 * REST paths directly, as with a basket's followed flag. Each test logs out before it starts and
 * after it ends, and the Home screens are torn down through TradingTabTest.close.
 */
package com.zallabex.stock;

import static com.zallabex.stock.AppHost.shows;
import static com.zallabex.stock.CommunityFixture.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.zallabex.stock.fragment.DiscoverFragment;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Basket;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.ShareBoardWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * 发现's 投资组合: basket lists and hot tags, a basket's detail with follow, adjust logs and share;
 * 我的组合 of the 我 tab and a contest basket's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BasketScreensTest {

    @After
    public void closeHome() throws InterruptedException {
        // Tears Home down through the shared TradingTabTest.close, then logs out so no session
        // reaches the next test.
        TradingTabTest.close();
        Session.logOut();
    }

    @Before
    public void start() {
        StubBackend.get();
        Session.logOut();
    }

    /** Taps the list's row of the basket with the title. */
    private static void tapBasket(ListView list, String title) {
        // Searches the adapter's items rather than the rows on screen, so a basket further down is
        // still found. Items that are not Baskets are skipped, and a missing title fails the test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Basket && title.equals(((Basket) item).title)) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no " + title);
    }

    @Test
    public void basketListsHotTagsAndDetailWithFollowAdjustLogsAndShare() throws Exception {
        Actor me = loginNewUser();
        HomeActivity home = home();
        DiscoverFragment discover = (DiscoverFragment) HomeActivity.getCurrentFragment(home);
        // The basket page is fragments[1], which may not exist yet when Home is built, so the test
        // waits for both the fragment and its view.
        StubBackend.idleUntil(() -> discover.fragments[1] != null && discover.fragments[1].getView() != null);
        View baskets = discover.fragments[1].getView();
        tap(baskets.findViewById(R.id.item_1));
        BasketListActivity best = Robolectric.buildActivity(BasketListActivity.class, next(home)).setup().get();
        // Which list item_1 opens is checked only by the basket titles it shows.
        until(best, "[新能源先锋]");
        assertTrue(shows(best).contains("[白酒龙头]"));

        tap(baskets.findViewById(R.id.btn_more));
        HotTagsActivity tags = Robolectric.buildActivity(HotTagsActivity.class, next(home)).setup().get();
        until(tags, "[消费]");
        // The tag is found by its text and opens a basket list, which must then hold the expected
        // basket.
        tapText(tags.getWindow().getDecorView(), "消费");
        BasketListActivity tagged = Robolectric.buildActivity(BasketListActivity.class, next(tags)).setup().get();
        until(tagged, "[白酒龙头]");

        tapBasket((ListView) tagged.findViewById(R.id.list), "白酒龙头");
        BasketDetailActivity detail = Robolectric.buildActivity(BasketDetailActivity.class, next(tagged)).setup().get();
        until(detail, "[操盘手：价值投资老王]");
        tap(detail.findViewById(R.id.basket_details_bottom_action_follow));
        until(detail, "[已关注]");
        // The follow is confirmed from the stub's own record, read with this user's token, not
        // just from the button's [已关注] text.
        assertTrue(call("GET", "/baskets/" + basketId("白酒龙头"), me.token, null).getAsJsonObject().get("followed").getAsBoolean());

        tapAround(detail.findViewById(R.id.operate_trend_container));
        BasketAdjustLogDetailActivity logs = Robolectric.buildActivity(BasketAdjustLogDetailActivity.class, next(detail)).setup().get();
        until(logs, "[中国平安]");

        tap(detail.findViewById(R.id.basket_details_bottom_action_share));
        ShareBoardWindow share = (ShareBoardWindow) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // The share text must be the manager, the basket title and a return made of digits and
        // dots with an optional minus, for example 收益-3.25% or 收益12.5%.
        assertTrue(share.shareContent, share.shareContent.matches("价值投资老王的组合「白酒龙头」成立以来收益-?[0-9.]+%，快来看看吧"));
        tap(share.getContentView().findViewById(R.id.share_to_qq));
        assertFalse(share.isShowing());
        // Picking a share target closes the board, and the latest toast must not be the success
        // text.
        assertNotEquals("分享成功.", ShadowToast.getTextOfLatestToast());

        // A second tap unfollows.
        tap(detail.findViewById(R.id.basket_details_bottom_action_follow));
        until(detail, "[+ 关注]");
        // After the second tap the stub's flag must be false again.
        assertFalse(call("GET", "/baskets/" + basketId("白酒龙头"), me.token, null).getAsJsonObject().get("followed").getAsBoolean());
    }

    @Test
    public void myBasketsListsOwnAndAContestBasketShowsItsContestData() throws Exception {
        // Logs in directly through HttpManager as an account the stub already holds, because the
        // test needs that account's own baskets.
        HttpManager.getInstance().login("13800000001", "123456", (Response.Listener<User>) user -> { }, error -> { });
        StubBackend.idleUntil(() -> AppContext.INSTANCE.isLogin());
        HomeActivity home = home();
        home.findViewById(R.id.tab_me).performClick();
        // Waits until the 我 tab's view exists before tapping its 我的组合 row.
        StubBackend.idleUntil(() -> home.findViewById(R.id.me_my_combination) != null);
        tap(home.findViewById(R.id.me_my_combination));
        MyBasketActivity mine = Robolectric.buildActivity(MyBasketActivity.class, next(home)).setup().get();
        until(mine, "[港股高息实盘赛]");
        assertTrue(shows(mine).contains("[白酒龙头]") && shows(mine).contains("[银行稳健]"));

        tapBasket((ListView) mine.findViewById(R.id.list), "港股高息实盘赛");
        Intent contest = next(mine);
        // The intent for the contest basket carries key.type 3, and the detail screen is built
        // from that same intent.
        assertEquals(3, contest.getIntExtra("key.type", 0));
        BasketDetailActivity detail = Robolectric.buildActivity(BasketDetailActivity.class, contest).setup().get();
        until(detail, "[比赛中]");
        // The holding column shows 汇丰控股's half of the basket, under the screen's own title bar only.
        ListView stocks = (ListView) detail.findViewById(R.id.list);
        // The holding's row comes after at least two other rows, so the test waits for more than
        // two, then scrolls to position 2 before reading the scale of the first scale view it
        // finds.
        StubBackend.idleUntil(() -> stocks.getCount() > 2);
        stocks.setSelection(2);
        until(detail, "[汇丰控股]");
        assertEquals("50.00%", ((TextView) detail.findViewById(R.id.basket_stocks_list_item_scale)).getText().toString());
        assertFalse(shows(detail).contains("[ZallaBex]"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ds_indicator).getVisibility());
        assertEquals("0", ((TextView) detail.findViewById(R.id.traded_count_num)).getText().toString());
    }
}
