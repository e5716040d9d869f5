package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.zallabex.stock.fragment.TradingFragment;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.Order;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Home's 交易 tab against the stub backend: the account's positions and 投资分析, buying (with the
 * quantity checks), selling, the orders and their cancel, a US account, the broker login, the
 * next user's own account and the account switcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TradingTabTest {

    private static int users;
    /** Home screens opened by a test, closed after it: a second TradingFragment can't produce its account. */
    static final List<ActivityController<HomeActivity>> homes = new ArrayList<>();

    @After
    public void closeHome() throws InterruptedException {
        close();
    }

    static void close() throws InterruptedException {
        for (ActivityController<HomeActivity> home : homes) {
            home.pause().stop().destroy();
        }
        homes.clear();
        // The answers still on their way land now, not in the next test.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Logs in through the API as the app's login screen does. */
    static void login(String mobile, String password) throws Exception {
        StubBackend.get();
        Session.logOut();
        HttpManager.getInstance().login(mobile, password, (Response.Listener<User>) user -> { }, error -> { });
        StubBackend.idleUntil(() -> AppContext.INSTANCE.isLogin());
    }

    /** Signs up a new user and logs in; with a market (cn, hk, us) the user opens its analog account. */
    static String newUser(String market) throws Exception {
        StubBackend.get();
        String mobile = String.format("1370%03d%04d", (int) (System.nanoTime() % 1000), ++users);
        AtomicReference<Object> done = new AtomicReference<>();
        HttpManager.getInstance().sendSmsCode(mobile, done::set, done::set);
        StubBackend.idleUntil(() -> done.get() != null);
        done.set(null);
        HttpManager.getInstance().register(mobile, "secret1", StubBackend.get().lastSmsCode(mobile), done::set, done::set);
        StubBackend.idleUntil(() -> done.get() != null);
        login(mobile, "secret1");
        if (market != null) {
            done.set(null);
            HttpManager.getInstance().openAnalogAccounts(market, done::set, done::set);
            StubBackend.idleUntil(() -> done.get() != null);
        }
        return mobile;
    }

    /** The user's accounts as the stub has them. */
    static Account[] accounts() throws Exception {
        AtomicReference<Account[]> accounts = new AtomicReference<>();
        HttpManager.getInstance().accounts(accounts::set, error -> { });
        StubBackend.idleUntil(() -> accounts.get() != null);
        return accounts.get();
    }

    /** Runs the main looper until the screen shows the text. */
    static void waitFor(Activity activity, String text) throws Exception {
        StubBackend.idleUntil(() -> AppHost.shows(activity).contains(text));
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home on its 交易 tab, once it shows the text. */
    static ActivityController<HomeActivity> tradingTab(String text) throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        homes.add(controller);
        tap(controller.get(), R.id.tab_overview);
        waitFor(controller.get(), text);
        return controller;
    }

    /** The stock detail's 买入 (1) or 卖出 (2), as it brings Home forward. */
    static void trade(ActivityController<HomeActivity> home, String stockId, Stock.MarketType market, int sellOrBuy) {
        home.newIntent(new Intent(home.get(), HomeActivity.class).putExtra("key.id", stockId)
                .putExtra("key.marketType", market.ordinal()).putExtra("key.sellOrBuy", sellOrBuy));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A page of the 交易 tab (0 持仓, 1 买入, 2 卖出, 3 订单). */
    static Fragment page(HomeActivity home, int index) {
        return HomeActivity.getCurrentFragment(home).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
    }

    /** Types the amount on the trading page and taps its button. */
    static void order(Fragment page, String amount) {
        ((EditText) page.getView().findViewById(R.id.buy_count_et)).setText(amount);
        page.getView().findViewById(R.id.btn_trading).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the confirm dialog's 确定 and waits for the toast. */
    static void confirm(String toast) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        StubBackend.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the title and returns the account switcher's list, once it shows the text. */
    static ListView switcher(HomeActivity home, String text) throws Exception {
        tap(home, R.id.center);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StubBackend.idleUntil(() -> AppHost.shows(popup.getContentView()).contains(text));
        return popup.getContentView().findViewById(R.id.account_list);
    }

    @Test
    public void positionsAndInvestmentAnalysis() throws Exception {
        login("13800000001", "123456");
        HomeActivity home = tradingTab("[A股模拟 13800000001]").get();
        waitFor(home, "[贵州茅台]");
        // Only what the positions page binds: no unwired totals or shortcuts.
        assertFalse(AppHost.shows(home).contains("[PK]"));
        home.findViewById(R.id.comparison_rl).performClick();
        Intent analysis = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(InvestmentAllocationActivity.class.getName(), analysis.getComponent().getClassName());
        ActivityController<InvestmentAllocationActivity> screen = Robolectric.buildActivity(InvestmentAllocationActivity.class, analysis).setup();
        assertTrue(((TextView) screen.get().findViewById(R.id.cash)).getText().toString().matches("[0-9,]+\\.\\d\\d"));
        // The market bar is labelled with the market's name.
        assertTrue(AppHost.shows(screen.get()).contains("[沪深] [0."));
        screen.pause().stop().destroy();
    }

    @Test
    public void buyChecksTheAmountThenPlacesTheOrder() throws Exception {
        newUser("cn");
        ActivityController<HomeActivity> home = tradingTab("[A股模拟");
        trade(home, "600000", Stock.MarketType.SH_SZ, 1);
        Fragment buy = page(home.get(), TradingFragment.PAGE_BUY);
        StubBackend.idleUntil(() -> AppHost.shows(buy.getView()).contains("[浦发银行  600000.SH]")
                && AppHost.shows(buy.getView()).contains("[限价委托]"));
        order(buy, "");
        assertEquals("请填写股票数量", ShadowToast.getTextOfLatestToast());
        order(buy, "150");
        assertEquals("请填写合法的股票数量", ShadowToast.getTextOfLatestToast());
        order(buy, "200");
        confirm("委托成功");
        // The order fills at once at the quote's price, into the positions.
        tap(home.get(), R.id.right);
        waitFor(home.get(), "[浦发银行]");
    }

    @Test
    public void sellShowsTheSellableSharesAndSells() throws Exception {
        login("13800000002", "123456");
        ActivityController<HomeActivity> home = tradingTab("[A股模拟 13800000002]");
        trade(home, "002594", Stock.MarketType.SH_SZ, 2);
        Fragment sell = page(home.get(), TradingFragment.PAGE_SELL);
        // Li's 1000 shares, bought days ago, can all be sold.
        StubBackend.idleUntil(() -> AppHost.shows(sell.getView()).contains("[最大可] [卖出] [1000]"));
        order(sell, "100");
        confirm("委托成功");
    }

    @Test
    public void ordersListsThePendingOrderAndCancelsIt() throws Exception {
        newUser("cn");
        ActivityController<HomeActivity> home = tradingTab("[A股模拟");
        String account = AppContext.INSTANCE.getAccount().id;
        AtomicReference<Object> placed = new AtomicReference<>();
        HttpManager.getInstance().placeOrder(account, "601318", "limit", Order.Type.Buy, 45f, 100, placed::set, placed::set);
        StubBackend.idleUntil(() -> placed.get() != null);
        ((RadioGroup) home.get().findViewById(R.id.tabs)).getChildAt(TradingFragment.PAGE_ORDERS).performClick();
        waitFor(home.get(), "[执行中]");
        assertTrue(AppHost.shows(home.get()).contains("[中国平安]"));
        tap(home.get(), R.id.btn_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(home.get(), "[交易取消]");
    }

    @Test
    public void usAccountShowsTheLevelOneQuoteAndBuys() throws Exception {
        newUser("us");
        ActivityController<HomeActivity> home = tradingTab("[美股模拟");
        trade(home, "AAPL", Stock.MarketType.US, 1);
        Fragment buy = page(home.get(), TradingFragment.PAGE_BUY);
        StubBackend.idleUntil(() -> AppHost.shows(buy.getView()).matches(".*\\[卖一 \\] \\[[0-9.]+\\] \\[[0-9]+\\].*"));
        assertTrue(AppHost.shows(buy.getView()).matches(".*\\[买一 \\] \\[[0-9.]+\\] \\[[0-9]+\\].*"));
        order(buy, "3");
        confirm("委托成功");
    }

    @Test
    public void realAccountAsksForTheBrokerLogin() throws Exception {
        login("13800000002", "123456");
        ActivityController<HomeActivity> home = tradingTab("[A股模拟 13800000002]");
        // A HK stock's 买入 picks the bound HK account, whose broker session has to be opened.
        trade(home, "00700", Stock.MarketType.HK, 1);
        waitFor(home.get(), "[环球证券 88001234]");
        StubBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.shows(login.getWindow().getDecorView()).contains("[登录券商账户] [环球证券 88001234]"));
        // A trade sent before the broker login is refused, and waits for it.
        Fragment buy = page(home.get(), TradingFragment.PAGE_BUY);
        StubBackend.idleUntil(() -> AppHost.shows(buy.getView()).matches(".*\\[腾讯控股  00700\\.HK\\] \\[限价委托\\] \\[-\\] \\[[0-9.]+\\].*"));
        // Its broker trades no 沪深, so the book is level 1.
        StubBackend.idleUntil(() -> AppHost.shows(buy.getView()).matches(".*\\[卖一 \\] \\[[0-9.]+\\] \\[[0-9]+\\].*"));
        order(buy, "100");
        confirm("请先登录交易账户");
        EditText password = firstEditText(login.getWindow().getDecorView());
        password.setText("000000");
        login.findViewById(R.id.btn_ok).performClick();
        StubBackend.idleUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        password.setText("888888");
        login.findViewById(R.id.btn_ok).performClick();
        StubBackend.idleUntil(() -> !login.isShowing() && ShadowDialog.getLatestDialog().isShowing());
        confirm("委托成功");
    }

    @Test
    public void riskEvaluationShowsTheScoreAndTheLossAtRisk() throws Exception {
        login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiskEvaluationActivity.class)
                .putExtra("arg.account", accounts()[0]);
        ActivityController<RiskEvaluationActivity> risk = Robolectric.buildActivity(RiskEvaluationActivity.class, intent).setup();
        // The 95% VaR shows as the loss, in the account's currency.
        StubBackend.idleUntil(() -> AppHost.shows(risk.get()).matches(".*\\[¥[1-9][0-9]*\\].*"));
        risk.pause().stop().destroy();
    }

    @Test
    public void theNextUserSeesOwnAccount() throws Exception {
        login("13800000001", "123456");
        ActivityController<HomeActivity> home = tradingTab("[A股模拟 13800000001]");
        tap(home.get(), R.id.tab_me);
        login("13800000003", "123456");
        tap(home.get(), R.id.tab_overview);
        waitFor(home.get(), "[美股模拟 13800000003]");
        assertFalse(AppHost.shows(home.get()).contains("13800000001"));
    }

    @Test
    public void accountSwitcherListsTheUsersBoundAccounts() throws Exception {
        login("13800000002", "123456");
        HomeActivity home = tradingTab("[A股模拟 13800000002]").get();
        ListView accounts = switcher(home, "[环球证券[88001234]] [A股模拟]");
        accounts.getChildAt(0).performClick();
        waitFor(home, "[环球证券 88001234]");
        close();
        // The next user binds two accounts, which the switcher lists in place of the last user's.
        newUser(null);
        for (String brokerNo : new String[]{"31008801", "31008802"}) {
            AtomicReference<Object> bound = new AtomicReference<>();
            HttpManager.getInstance().bindBrokerAccount(brokerNo, "1", "111111", bound::set, bound::set);
            StubBackend.idleUntil(() -> bound.get() != null);
        }
        home = tradingTab("[中信证券 3100880").get();
        String listed = AppHost.shows(switcher(home, "[中信证券[3100880"));
        assertTrue(listed, listed.matches("( \\[选择账户])? \\[中信证券\\[3100880[12]]]( \\[✓])? \\[中信证券\\[3100880[12]]]( \\[✓])?"));
    }
}
