package com.zallabex.stock;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallabex.stock.fragment.DiscoverFragment;
import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Feed;
import com.zallabex.stock.network.model.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * For the tests of the discover feed, comments, homepages and messages: fresh users of the stub
 * (one logged in to the app, others acting on the stub directly), taps, and what screens show.
 */
final class CommunityFixture {
    private static final AtomicInteger SEQUENCE = new AtomicInteger((int) (System.nanoTime() % 1000000));

    /** A user of the stub that a test drives over HTTP, beside the app's own user. */
    static final class Actor {
        final String id, name, token;

        Actor(JsonObject user) {
            id = user.get("id").getAsString();
            name = user.get("username").getAsString();
            token = user.get("access_token").getAsString();
        }

        /** Calls the stub as this user and answers the envelope's data. */
        JsonElement call(String method, String path, String form) throws Exception {
            return CommunityFixture.call(method, path, token, form);
        }
    }

    static JsonElement call(String method, String path, String token, String form) throws Exception {
        StubBackend.get();
        HttpURLConnection connection = (HttpURLConnection) new URL(StubBackend.get().apiBase() + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("X-Access-Token", token);
        }
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            JsonObject envelope = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertTrue(envelope.toString(), envelope.get("success").getAsBoolean());
            return envelope.get("data");
        }
    }

    /** A new user, signed in with a made-up WeChat account. */
    static Actor actor(String name) throws Exception {
        return new Actor(call("POST", "/users/login/wechat", null, "uid=wx" + SEQUENCE.incrementAndGet() + "&username=" + name)
                .getAsJsonObject());
    }

    /** A new user, registered with an SMS code and logged in to the app; its token acts for it too. */
    static Actor loginNewUser() throws Exception {
        String mobile = "139" + String.format("%08d", SEQUENCE.incrementAndGet());
        call("POST", "/sms_codes", null, "mobile=" + mobile);
        call("POST", "/users", null, "mobile=" + mobile + "&password=abc123&code=" + StubBackend.get().lastSmsCode(mobile));
        AppContext.INSTANCE.setUser(null);
        HttpManager.getInstance().login(mobile, "abc123", (Response.Listener<User>) user -> { }, error -> { });
        StubBackend.idleUntil(() -> AppContext.INSTANCE.isLogin());
        User user = AppContext.INSTANCE.getUser();
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("username", user.username);
        json.addProperty("access_token", user.accessToken);
        return new Actor(json);
    }

    /** Home, closed after the test with the others (its trading tab speaks for the whole app). */
    static HomeActivity home() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TradingTabTest.homes.add(controller);
        return controller.get();
    }

    /** The 个性推荐 feed of Home's 发现 tab, once its first page and banners are in. */
    static RecommendFragment feed(HomeActivity home) throws Exception {
        StubBackend.idleUntil(() -> ((DiscoverFragment) HomeActivity.getCurrentFragment(home)).fragments[0] != null);
        RecommendFragment feed = (RecommendFragment) ((DiscoverFragment) HomeActivity.getCurrentFragment(home)).fragments[0];
        StubBackend.idleUntil(() -> !feed.feeds.isEmpty() && feed.hasBanner);
        return feed;
    }

    /** Scrolls the feed to the row of the feed with the title and answers that row. */
    static View row(RecommendFragment feed, String title) {
        for (int i = 0; i < feed.adapter.getCount(); i++) {
            Feed item = feed.adapter.getItem(i);
            if (item != null && title.equals(item.title)) {
                feed.listview.setSelection(i);
                ShadowLooper.idleMainLooper();
                return feed.listview.getChildAt(i - feed.listview.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * A comment's detail screen. Its window is there before the detail asks for the comment, as on
     * a device: the stub may answer while Robolectric still starts the screen, and the detail draws
     * only an answer that finds it visible.
     */
    static BaseCommentActivity commentDetail(Intent intent) {
        return Robolectric.buildActivity(BaseCommentActivity.class, intent).create().visible().start().postCreate(null).resume().get();
    }

    /** The id of the stub's basket with the title. */
    static String basketId(String title) throws Exception {
        return call("GET", "/search/baskets?market=all&keyword=" + java.net.URLEncoder.encode(title, "UTF-8"), null, null)
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The id of the stub's user with the name. */
    static String userId(String name) throws Exception {
        return call("GET", "/search?keyword=" + java.net.URLEncoder.encode(name, "UTF-8"), null, null)
                .getAsJsonObject().getAsJsonArray("users").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Runs the main looper until the screen shows the text. */
    static void until(Activity activity, String text) throws Exception {
        try {
            StubBackend.idleUntil(() -> AppHost.shows(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in" + AppHost.shows(activity));
        }
    }

    /**
     * Runs the main looper's tasks one at a time, the clock a frame further each round, until the
     * condition holds, then two seconds more: a pull-to-refresh's scroller posts itself again until
     * its time is up, so idling the looper at one instant would not end while it moves.
     */
    static void runUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        int after = 125;
        boolean held = false;
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        while (after > 0) {
            assertTrue("no answer from the stub backend", System.currentTimeMillis() < end);
            held |= condition.call();
            after -= held ? 1 : 0;
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            for (int i = 0; i < 50 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            Thread.sleep(2);
        }
    }

    /** Taps the view and lets the tap's posted work run (ButterKnife's debouncer among it). */
    static void tap(View view) {
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Taps the nearest clickable view around the text that the root shows. */
    static void tapText(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text + " in" + AppHost.shows(root), view != null);
        tapAround(view);
    }

    /** Taps the view or the nearest of its parents that takes taps. */
    static void tapAround(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The activity started last, or null. */
    static Intent next(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private CommunityFixture() {
    }
}
