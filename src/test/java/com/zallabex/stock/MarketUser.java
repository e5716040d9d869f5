package com.zallabex.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Stock;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The market tests' user: a new one signed up on the stub with its own mobile, logged in and
 * following the given stocks; and the taps and waits those tests share.
 */
public final class MarketUser {
    private static int count;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Signs up and logs in a new user who follows the stocks; returns its mobile. */
    public static String login(String... stockIds) throws Exception {
        HttpManager http = HttpManager.getInstance();
        String mobile = String.format("1371%07d", (System.currentTimeMillis() / 1000 * 10 + count++) % 10000000);
        await(done -> http.sendSmsCode(mobile, done::set, error -> done.set(error)));
        await(done -> http.register(mobile, "secret1", StubBackend.get().lastSmsCode(mobile), done::set, done::set));
        await(done -> http.login(mobile, "secret1", done::set, done::set));
        if (stockIds.length > 0) {
            await(done -> http.followStocks(stockIds, done::set, done::set));
        }
        return mobile;
    }

    /** Starts the activity from the intent (null: its default one); logout() ends it. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Ends the activities that the test started, so that their quotes stop, and logs out. */
    public static void logout() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
        Session.logOut();
    }

    private interface Call {
        void send(AtomicReference<Object> done);
    }

    private static void await(Call call) throws Exception {
        AtomicReference<Object> done = new AtomicReference<>();
        StubBackend.get();
        call.send(done);
        StubBackend.idleUntil(() -> done.get() != null);
    }

    /** Details as a 自选 row opens them, once they show the stock's name. */
    public static StockDetailsActivity details(Stock.MarketType type, String id, String name, String symbol) throws Exception {
        StubBackend.get();
        Activity from = start(Activity.class, null);
        StockDetailsActivity.startStockDetailActivity(from, false, type, id, name, symbol);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        StockDetailsActivity details = start(StockDetailsActivity.class, intent);
        StubBackend.idleUntil(() -> StockDetailsActivity.getPresentationModel(details).getStock() != null);
        return details;
    }

    /** Home's 自选 tab, once its view is up. */
    public static View followingTab(HomeActivity home) throws Exception {
        home.findViewById(R.id.tab_optional_profitloss).performClick();
        StubBackend.idleUntil(() -> HomeActivity.getCurrentFragment(home) instanceof FollowingMarketFragment
                && HomeActivity.getCurrentFragment(home).getView() != null);
        return HomeActivity.getCurrentFragment(home).getView();
    }

    /** Waits until the screen shows each text. */
    public static void waitFor(Activity activity, String... texts) throws Exception {
        StubBackend.idleUntil(() -> {
            for (String text : texts) {
                if (!AppHost.shows(activity).contains(text)) {
                    return false;
                }
            }
            return true;
        });
    }
}
