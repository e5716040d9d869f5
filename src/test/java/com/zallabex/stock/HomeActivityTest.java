package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.volley.Response;
import com.zallabex.stock.fragment.TradingFragment;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * Home and its four tabs against the stub backend, for a guest and for a logged-in user; the
 * back-twice-to-exit prompt; and the token-expired broadcast that sends the user to login.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void startAsGuest() {
        if (AppContext.INSTANCE.getUser() != null) {
            AppContext.INSTANCE.setUser(null);
        }
    }

    private static void login() throws Exception {
        StubBackend.get();
        HttpManager.getInstance().login("13800000001", "123456", (Response.Listener<User>) user -> { }, error -> { });
        StubBackend.idleUntil(() -> AppContext.INSTANCE.isLogin());
    }

    private static HomeActivity home() {
        StubBackend.get();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TradingTabTest.homes.add(controller);
        return controller.get();
    }

    /** One Home at a time: its trading tab produces the selected account for the whole app. */
    @After
    public void closeHome() throws InterruptedException {
        TradingTabTest.close();
    }

    private static String shows(HomeActivity home) {
        return AppHost.shows(home.getWindow().getDecorView());
    }

    /** Taps the tab and waits until the screen shows the text. */
    private static void tab(final HomeActivity home, int tabId, final String text) throws Exception {
        home.findViewById(tabId).performClick();
        StubBackend.idleUntil(() -> shows(home).contains(text));
    }

    @Test
    public void guestTabsLoadFromTheStub() throws Exception {
        HomeActivity home = home();
        StubBackend.idleUntil(() -> shows(home).contains("[新能源先锋]") && shows(home).contains("[价值投资的三个原则]"));
        tab(home, R.id.tab_optional_profitloss, "[上证指数]");
        assertTrue(shows(home).contains("[登录后同步自选股，点击登录]"));
        tab(home, R.id.tab_overview, "[您还没有绑定券商账户]");
        tab(home, R.id.tab_me, "[登录]");
        // Nothing a guest's Home asks for sends the guest to login.
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void loggedInTabsLoadTheUsersData() throws Exception {
        login();
        HomeActivity home = home();
        tab(home, R.id.tab_optional_profitloss, "[贵州茅台]");
        tab(home, R.id.tab_overview, "[A股模拟 13800000001]");
        assertTrue(HomeActivity.getCurrentFragment(home) instanceof TradingFragment);
        // The Me tab refreshes the profile, then shows it.
        home.findViewById(R.id.tab_me).performClick();
        StubBackend.idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> AppContext.ACTION_USER_PROFILE_CHANGED.equals(intent.getAction())));
        ShadowLooper.idleMainLooper();
        assertTrue(shows(home).contains("[价值投资老王]"));
        assertFalse(shows(home).contains("[注册]"));
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() {
        HomeActivity home = home();
        home.onBackPressed();
        assertEquals(home.getString(R.string.confirm_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void expiredTokenSendsTheResumedScreenToLogin() throws Exception {
        login();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class);
        HomeActivity home = controller.setup().get();
        StubBackend.idleUntil(() -> AppContext.INSTANCE.getAccounts() != null);
        // The same user logs in on another device, which ends this device's token.
        HttpURLConnection other = (HttpURLConnection) new URL(StubBackend.get().apiBase() + "/users/login").openConnection();
        other.setDoOutput(true);
        other.getOutputStream().write("username=13800000001&password=123456".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, other.getResponseCode());

        home.findViewById(R.id.tab_optional_profitloss).performClick();
        StubBackend.idleUntil(() -> !AppContext.INSTANCE.isLogin());
        ShadowLooper.idleMainLooper();
        Intent login = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // A paused screen no longer listens.
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        controller.pause();
        AppContext.INSTANCE.sendBroadcast(AppContext.ACTION_INVALID_TOKEN);
        ShadowLooper.idleMainLooper();
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
    }
}
