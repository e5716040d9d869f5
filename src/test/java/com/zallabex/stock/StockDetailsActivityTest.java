/*
 * Robolectric tests of StockDetailsActivity against the stub backend. MarketUser logs in and opens
 * a details screen or another activity from an intent. Session.tap clicks a view.
 * StubBackend.idleUntil runs the main looper until a network answer shows on screen or in a
 * captured result. The @After hook logs out, so each test starts as a guest unless it logs in
 * itself. Results are checked three ways: through the started intents, the latest toast or popup,
 * and direct HttpManager calls.
 */
package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Feed;
import com.zallabex.stock.network.model.MarketProfitLoss;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.widget.ShareBoardWindow;
import com.zallabex.stock.widget.chart.ChartView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Stock details against the stub: its bottom bar with share, chart periods, more news and
 * announcements, a topic's related stocks that open it, and a held stock's position card.
 */
@RunWith(RobolectricTestRunner.class)
public class StockDetailsActivityTest {

    /**
     * Runs after every test so that a login does not carry over; the chart test depends on
     * starting as a guest.
     */
    @After
    public void logout() {
        MarketUser.logout();
    }

    @Test
    public void bottomBarFollowsCommentsAndTrades() throws Exception {
        MarketUser.login();
        StockDetailsActivity details = MarketUser.details(Stock.MarketType.US, "TSLA", "特斯拉", "TSLA");
        CheckedTextView follow = details.findViewById(R.id.bottom_bar_follow_tv);
        assertEquals(details.getString(R.string.add_follow), follow.getText().toString());

        Session.tap(details.findViewById(R.id.bottom_bar_follow_btn));
        // Following is asynchronous. The checkbox only becomes checked once the stub answers, so
        // the looper runs until then.
        StubBackend.idleUntil(follow::isChecked);
        assertEquals(details.getString(R.string.followed), follow.getText().toString());
        MarketProfitLoss[] follows = new MarketProfitLoss[1];
        // Cross-checks through the API that the follow reached the backend. The one-element array
        // lets the callback hand the result out of the lambda, and null means no answer yet.
        HttpManager.getInstance().myFocused(loaded -> follows[0] = loaded, error -> { });
        StubBackend.idleUntil(() -> follows[0] != null);
        assertEquals("TSLA", follows[0].stocks[0].id);

        Session.tap(details.findViewById(R.id.bottom_bar_comment_btn));
        Intent comment = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(BaseCommentActivity.class.getName(), comment.getComponent().getClassName());
        // The comment screen receives the stock's id under the details screen's own INTENT_KEY_ID
        // key.
        assertEquals("TSLA", comment.getStringExtra(StockDetailsActivity.INTENT_KEY_ID));

        Session.tap(details.findViewById(R.id.bottom_bar_share_btn));
        ShareBoardWindow share = (ShareBoardWindow) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Expects text such as "特斯拉(TSLA) 最新价…，涨跌幅-1.23%": name, code in parentheses, latest
        // price, and a signed change. Passing shareContent as the message shows the actual text
        // when the match fails.
        assertTrue(share.shareContent, share.shareContent.matches("特斯拉\\(TSLA\\) 最新价.+，涨跌幅-?[0-9.]+%"));
        share.dismiss();

        // A new user has no broker account to trade with.
        Session.tap(details.findViewById(R.id.bottom_bar_trading_btn));
        assertEquals(details.getString(R.string.no_broker_account), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chartPeriodsDrawMinutesOrCandles() throws Exception {
        // A guest's details, which nothing sends to login.
        StockDetailsActivity details = MarketUser.details(Stock.MarketType.SH_SZ, "600519", "贵州茅台", "600519.SH");
        RadioGroup picker = details.findViewById(R.id.stock_chart_type_picker);
        ChartView chart = details.findViewById(R.id.stock_details_chart);
        int[] periods = {R.id.stock_chart_type_daily_candle, R.id.stock_chart_type_five_days_minutes,
                R.id.stock_chart_type_weekly_candle, R.id.stock_chart_type_monthly_candle, R.id.stock_chart_type_minutes};
        // Each period is picked in turn, so most switches go between minute and candle charts.
        for (int period : periods) {
            picker.check(period);
            // The progress bar stays visible while a period's data loads. Once it is hidden, the
            // chart holds the new period.
            StubBackend.idleUntil(() -> details.mProgressBar.getVisibility() != View.VISIBLE);
            boolean minutes = period == R.id.stock_chart_type_minutes || period == R.id.stock_chart_type_five_days_minutes;
            // Only the minute and five-day minute periods draw a zero line; the candle periods
            // draw none.
            assertEquals(minutes, chart.isDrawZeroLine());
            assertFalse(ChartView.getCharts(chart).isEmpty());
        }
        // Checks that loading charts as a guest never broadcasts ACTION_INVALID_TOKEN.
        assertFalse(Shadows.shadowOf(details.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> AppContext.ACTION_INVALID_TOKEN.equals(intent.getAction())));
    }

    @Test
    public void moreNewsAndAnnouncementsListThemAll() throws Exception {
        MarketUser.login();
        StockDetailsActivity details = MarketUser.details(Stock.MarketType.SH_SZ, "600519", "贵州茅台", "600519.SH");
        // The news section's more button only appears once its news has loaded.
        StubBackend.idleUntil(() -> details.findViewById(R.id.view_news).findViewById(R.id.btn_more).getVisibility() == View.VISIBLE);
        String[] newest = {"[贵州茅台发布年度报告，营收稳步增长]", "年度报告]"};
        // Each row pairs a tab button with the section view that holds that tab's more button.
        // newest[i] is text that must appear in tab i's full list.
        int[][] tabs = {{R.id.news, R.id.view_news}, {R.id.notice, R.id.view_notice}};
        for (int i = 0; i < tabs.length; i++) {
            Session.tap(details.findViewById(tabs[i][0]));
            Session.tap(details.findViewById(tabs[i][1]).findViewById(R.id.btn_more));
            Intent intent = Shadows.shadowOf(details).getNextStartedActivity();
            StockDetailShowMoreActivity showMore = MarketUser.start(StockDetailShowMoreActivity.class, intent);
            // The six that details list, and those past them.
            assertEquals(7, ((ListView) showMore.findViewById(R.id.list)).getAdapter().getCount());
            MarketUser.waitFor(showMore, newest[i]);
        }
    }

    @Test
    public void relatedStocksOpenInTheirOwnMarket() throws Exception {
        Feed[][] topics = new Feed[1][];
        // Fetches up to 20 topic feeds from the stub. The .get() below throws if no topic is
        // titled 新能源车.
        HttpManager.getInstance().feedsDown(null, "topic", 20, feeds -> topics[0] = feeds, error -> { });
        StubBackend.idleUntil(() -> topics[0] != null);
        Feed topic = Arrays.stream(topics[0]).filter(feed -> "新能源车".equals(feed.title)).findFirst().get();
        // As the topic's related-stocks header opens it.
        Intent intent = new Intent().putExtra("key.id", topic.sourceId).putExtra("key.type", "topic");
        // These are the same extras that the related-stocks header puts on its intent.
        RelatedStockListActivity related = MarketUser.start(RelatedStockListActivity.class, intent);
        MarketUser.waitFor(related, "[特斯拉]", "[宁德时代]");

        ListView list = related.findViewById(R.id.list_view);
        // Clicks every laid-out row whose text shows 特斯拉; only rows currently on screen are
        // children of the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.shows(list.getChildAt(i)).contains("[特斯拉]")) {
                list.getChildAt(i).performClick();
            }
        }
        Intent details = Shadows.shadowOf(related).getNextStartedActivity();
        assertEquals("TSLA", details.getStringExtra(StockDetailsActivity.INTENT_KEY_ID));
        // The stock opens with the US market type, not the topic's. The -1 default makes a missing
        // extra fail the check.
        assertEquals(Stock.MarketType.US.ordinal(), details.getIntExtra(StockDetailsActivity.INTENT_KEY_MARKET_TYPE, -1));
    }

    @Test
    public void positionCardOpensTheStockPosition() throws Exception {
        // Li holds 比亚迪 on his A股模拟 account.
        TradingTabTest.login("13800000002", "123456");
        StockDetailsActivity details = MarketUser.details(Stock.MarketType.SH_SZ, "002594", "比亚迪", "002594.SZ");
        // The position pager exists only after the held positions load, so the looper runs until
        // then.
        StubBackend.idleUntil(() -> details.findViewById(R.id.pager) != null);
        ((ViewPager) details.findViewById(R.id.pager)).getChildAt(0).performClick();
        Intent intent = Shadows.shadowOf(details).getNextStartedActivity();
        StockPositionActivity position = MarketUser.start(StockPositionActivity.class, intent);
        MarketUser.waitFor(position, "[比亚迪]", "[成交时间] [操作] [数量] [成交价] [成交额]", "[买入]");
        // The share count must be a positive whole number with no leading zero, for example
        // [1000].
        assertTrue(AppHost.shows(position).matches(".*\\[持股数\\] \\[[1-9][0-9]*\\].*"));
    }
}
