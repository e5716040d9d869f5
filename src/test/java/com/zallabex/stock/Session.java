package com.zallabex.stock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the account and settings tests share: a new user signed up against the stub, a tap, the
 * title bar's text and the screen an activity started.
 */
final class Session {
    private static int count;

    /** A mobile number no other test has used. */
    static String newMobile() {
        return "15" + String.format("%09d", (System.currentTimeMillis() / 10 + count++) % 1000000000L);
    }

    /** Signs up a new user with the SMS code the stub sent, which logs that user in. */
    static User signUp(String mobile, String password) throws Exception {
        StubBackend.get();
        HttpManager.getInstance().sendSmsCode(mobile, response -> { }, error -> { });
        StubBackend.idleUntil(() -> StubBackend.get().lastSmsCode(mobile) != null);
        HttpManager.getInstance().register(mobile, password, StubBackend.get().lastSmsCode(mobile),
                (Response.Listener<User>) user -> { }, error -> { });
        StubBackend.idleUntil(() -> AppContext.INSTANCE.isLogin() && mobile.equals(AppContext.INSTANCE.getUser().mobile));
        return AppContext.INSTANCE.getUser();
    }

    static void logOut() {
        if (AppContext.INSTANCE.getUser() != null) {
            AppContext.INSTANCE.setUser(null);
        }
    }

    /** Taps the view and lets the main looper run, as the tap's debounce needs. */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String title(Activity activity) {
        return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.middle)).getText().toString();
    }

    /** The next activity that the screen started, which must be of the class. */
    static Intent next(Activity activity, Class<? extends Activity> type) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
