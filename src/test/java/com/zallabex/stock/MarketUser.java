package com.zallabex.stock;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.zallabex.stock.network.HttpManager;

import org.robolectric.Shadows;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The market tests' user: a new one signed up on the stub with its own mobile, logged in and
 * following the given stocks; and the taps and waits those tests share.
 */
final class MarketUser {
    private static int count;

    /** Signs up and logs in a new user who follows the stocks; returns its mobile. */
    static String login(String... stockIds) throws Exception {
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

    static void logout() {
        if (AppContext.INSTANCE.getUser() != null) {
            AppContext.INSTANCE.setUser(null);
        }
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

    /** Taps the view and lets the main looper run, so the next tap is not debounced. */
    static void tap(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static String shows(Activity activity) {
        return AppHost.shows(activity.getWindow().getDecorView());
    }

    /** Waits until the screen shows each text. */
    static void waitFor(Activity activity, String... texts) throws Exception {
        StubBackend.idleUntil(() -> {
            for (String text : texts) {
                if (!shows(activity).contains(text)) {
                    return false;
                }
            }
            return true;
        });
    }
}
