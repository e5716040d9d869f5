/*
 * Tests broker accounts with Robolectric against the stub backend. open builds each screen from
 * the intent the previous activity started and records its controller in screens, so close can end
 * each one after the test. Home screens go into TradingTabTest.homes instead and are torn down by
 * TradingTabTest.close. bind waits until a bind screen finishes with RESULT_OK. Where a list must
 * react to that, the test passes the result back with receiveResult, since Robolectric does not
 * deliver it on its own. Saved accounts are read back through TradingTabTest.accounts.
 */
package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.Stock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Broker accounts against the stub backend: the bind prompt, adding and binding a broker (with a
 * password, or by name for the broker's review), the accounts list with pending and rebind
 * accounts, and unbinding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BrokerAccountsTest {

    /**
     * Every screen this test opened, in order, so close can pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void close() throws InterruptedException {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        TradingTabTest.close();
    }

    /** Opens the screen that the activity started, as Android would. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
        // is opened once. The class check fails the test if the tap led anywhere else.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity activity, String text) throws Exception {
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Waits for the text first, then searches only the rows laid out on screen. The position
        // adds getFirstVisiblePosition because child indexes count from the top visible row, not
        // from the start of the adapter.
        TradingTabTest.waitFor(activity, text);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppHost.shows(row).contains(text)) {
                list.performItemClick(row, list.getFirstVisiblePosition() + i, 0);
                return;
            }
        }
    }

    /** Types the account (and password) and taps 完成, then waits until the screen closes with the result. */
    private static void bind(Activity screen, String name, String password) throws Exception {
        ((EditText) screen.findViewById(R.id.et_name)).setText(name);
        // A null password leaves the password field alone, for the broker that is bound by name
        // for review.
        if (password != null) {
            ((EditText) screen.findViewById(R.id.et_pwd)).setText(password);
        }
        screen.findViewById(R.id.btn_done).performClick();
        // Each poll also moves the looper's clock by 200 ms, so a finish posted with a delay still
        // happens.
        StubBackend.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return screen.isFinishing();
        });
        // The result code is asserted so that a screen which closes without success does not pass
        // as bound.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    /** Me → 券商账户. */
    private Activity brokerAccounts() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Registered in TradingTabTest.homes so that TradingTabTest.close tears this Home down as
        // well.
        TradingTabTest.homes.add(home);
        TradingTabTest.tap(home.get(), R.id.tab_me);
        TradingTabTest.tap(home.get(), R.id.me_trading_account);
        // The accounts screen may only start after the stub answers, so the test waits for a
        // started intent before opening it.
        StubBackend.idleUntil(() -> Shadows.shadowOf(home.get()).peekNextStartedActivity() != null);
        return open(home.get(), BrokerAccountsActivity.class);
    }

    @Test
    public void bindPromptLeadsToTheBrokers() throws Exception {
        TradingTabTest.newUser(null);
        HomeActivity home = TradingTabTest.tradingTab("[您还没有绑定券商账户]").get();
        TradingTabTest.tap(home, R.id.btn_bind);
        Activity brokers = open(home, AddBrokerActivity.class);
        // A new user with no account sees the bind prompt on the trading tab. Its button must lead
        // to the broker list, with both group headers and both broker rows.
        TradingTabTest.waitFor(brokers, "[国内券商] [中信证券] [其他券商] [环球证券]");
    }

    @Test
    public void bindsWithThePasswordOrByNameForReview() throws Exception {
        TradingTabTest.newUser(null);
        ActivityController<AddBrokerActivity> brokers = Robolectric.buildActivity(AddBrokerActivity.class).setup();
        screens.add(brokers);
        tapRow(brokers.get(), "[中信证券]");
        // The password bind is checked as status 1, 已绑定, and the name-only bind as status 0, 审核中.
        // The indexes expect the accounts in the order they were bound.
        bind(open(brokers.get(), BrokerCiticActivity.class), "31009901", "111111");
        tapRow(brokers.get(), "[环球证券]");
        bind(open(brokers.get(), BrokerUnicornActivity.class), "88009901", null);
        Account[] accounts = TradingTabTest.accounts();
        assertEquals(2, accounts.length);
        assertEquals("31009901 1 已绑定", accounts[0].brokerNo + " " + accounts[0].status + " " + accounts[0].statusName);
        assertEquals("88009901 0 审核中", accounts[1].brokerNo + " " + accounts[1].status + " " + accounts[1].statusName);
    }

    @Test
    public void bindingAnotherKeepsTheTradingTabsAccount() throws Exception {
        String mobile = TradingTabTest.newUser("cn");
        // Both numbers take the mobile from index 5 onward; 13800000001 gives 88000001 and
        // 31000001.
        String kept = "88" + mobile.substring(5), added = "31" + mobile.substring(5);
        AtomicReference<Object> bound = new AtomicReference<>();
        // Binds the kept account straight through HttpManager. Both callbacks store into bound, so
        // the wait ends on success and on error alike.
        HttpManager.getInstance().bindBrokerAccount(kept, "2", "111111", bound::set, bound::set);
        StubBackend.idleUntil(() -> bound.get() != null);
        ActivityController<HomeActivity> tab = TradingTabTest.tradingTab("[A股模拟");
        HomeActivity home = tab.get();
        // A HK stock's 买入 picks the HK account.
        TradingTabTest.trade(tab, "00700", Stock.MarketType.HK, 1);
        TradingTabTest.waitFor(home, "[环球证券 " + kept + "]");
        // Another account bound from the broker list reloads the accounts; the tab keeps the one picked.
        ActivityController<AddBrokerActivity> brokers = Robolectric.buildActivity(AddBrokerActivity.class).setup();
        screens.add(brokers);
        tapRow(brokers.get(), "[中信证券]");
        // The intent is peeked before open takes it, because receiveResult below needs that same
        // intent to route the bind screen's result to the broker list.
        Intent citic = Shadows.shadowOf(brokers.get()).peekNextStartedActivity();
        Activity screen = open(brokers.get(), BrokerCiticActivity.class);
        bind(screen, added, "111111");
        // The bind screen's result is handed to the broker list by hand, because Robolectric does
        // not return a finished screen's result.
        Shadows.shadowOf(brokers.get()).receiveResult(citic, Shadows.shadowOf(screen).getResultCode(), null);
        // Waits until AppContext holds all three bound accounts, then idles once so the tab
        // redraws before its text is checked for the kept account.
        StubBackend.idleUntil(() -> AppContext.INSTANCE.getBoundAccounts().size() == 3);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String shown = AppHost.shows(home);
        assertTrue(shown, shown.contains("[环球证券 " + kept + "]"));
    }

    @Test
    public void listShowsPendingAndRebindAccountsAndLeadsOn() throws Exception {
        // Logs in as an account the stub already holds: one account needs rebinding and one is
        // under review.
        TradingTabTest.login("13800000002", "123456");
        Activity list = brokerAccounts();
        TradingTabTest.waitFor(list, "[中信证券] [31000002] [需重新绑定]");
        assertTrue(AppHost.shows(list).contains("[环球证券] [88005678] [审核中]"));
        tapRow(list, "[88005678]");
        assertTrue(AppHost.shows(open(list, BrokerAccountPendingActivity.class)).contains("预计一周内完成"));
        // The account to bind again takes its password anew, and is bound.
        tapRow(list, "[31000002]");
        // The intent is peeked for the same reason as in the test above, so the list can receive
        // the rebind result.
        Intent rebind = Shadows.shadowOf(list).peekNextStartedActivity();
        Activity screen = open(list, BrokerCiticActivity.class);
        bind(screen, "31000002", "888888");
        Shadows.shadowOf(list).receiveResult(rebind, Shadows.shadowOf(screen).getResultCode(), null);
        // The list must drop the rebind label once it has the bind screen's result.
        StubBackend.idleUntil(() -> !AppHost.shows(list).contains("[需重新绑定]"));
    }

    @Test
    public void unbindRemovesTheAccount() throws Exception {
        TradingTabTest.newUser(null);
        AtomicReference<Object> bound = new AtomicReference<>();
        // Binds directly through HttpManager so the list has exactly this one account to show.
        HttpManager.getInstance().bindBrokerAccount("31009902", "1", "111111", bound::set, bound::set);
        StubBackend.idleUntil(() -> bound.get() != null);
        Activity list = brokerAccounts();
        tapRow(list, "[31009902]");
        Activity detail = open(list, BrokerAccountDetailActivity.class);
        TradingTabTest.tap(detail, R.id.btn_unbind);
        // Confirms the unbind with the alert dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubBackend.idleUntil(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return detail.isFinishing();
        });
        // The detail screen must end with RESULT_UNBINDED, and the stub must list no accounts for
        // the user.
        assertEquals(BrokerAccountDetailActivity.RESULT_UNBINDED, Shadows.shadowOf(detail).getResultCode());
        assertEquals(0, TradingTabTest.accounts().length);
    }
}
