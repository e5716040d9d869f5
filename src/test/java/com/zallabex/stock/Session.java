package com.zallabex.stock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.LockPatternView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the account and settings tests share: a new user signed up against the stub, a tap, the
 * title bar's text and the screen an activity started.
 */
public final class Session {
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
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Drags a finger over the cells (row * 3 + column) in order, then lifts it. */
    static void draw(LockPatternView view, int... cells) {
        long time = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = (cells[i] % 3 + 0.5f) * view.getWidth() / 3;
            y = (cells[i] / 3 + 0.5f) * view.getHeight() / 3;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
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
