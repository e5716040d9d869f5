/*
 * Drives the gesture lock under Robolectric by faking finger drags across the 3x3 LockPatternView,
 * then checks the prompt text, whether the screen finishes, and which digit string
 * LockUtils.verifyPatternLock accepts. draw turns cell numbers into touch points at cell centres
 * and runs the main looper, so each screen has reacted before the test reads it. The tests depend
 * on the order of drawings: a first drawing, then a confirming one, or an old pattern before a new
 * one.
 */
package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.LockUtils;
import com.zallabex.stock.widget.LockPatternView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The gesture lock as a user draws it: setting a pattern on LockPatternActivity, and unlocking on
 * LockPatternUnlockActivity with the wrong tries counted up to the lock-out or a login that clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class LockPatternTest {

    /**
     * Drawing PATTERN stores it as the digits of its cells, "0125", which is what the tests
     * verify. WRONG is the three-cell diagonal, stored as "048" once it is set as the new pattern.
     */
    private static final int[] PATTERN = {0, 1, 2, 5};
    private static final int[] WRONG = {0, 4, 8};

    @After
    public void logout() {
        // Ends the activities started through MarketUser.start and logs out, so no session is left
        // for the next test.
        MarketUser.logout();
    }

    /** Drags a finger over the cells (row * 3 + column) in order, then lifts it. */
    private static void draw(LockPatternView view, int... cells) {
        // Every event shares one down time and one event time.
        long time = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Column is cell % 3 and row is cell / 3 (integer division), each moved to the cell's
            // centre. For cell 5 that is column 2 and row 1, so x = 2.5 * width / 3 and y = 1.5 *
            // height / 3. The view must be laid out, or width and height are zero.
            x = (cells[i] % 3 + 0.5f) * view.getWidth() / 3;
            y = (cells[i] / 3 + 0.5f) * view.getHeight() / 3;
            // The first cell is the ACTION_DOWN and every later cell an ACTION_MOVE. x and y
            // outlive the loop, so the lift below happens on the last cell.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time,
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the posted work, such as prompt changes and finish(), so the caller's assertions
        // see the result of the drawing.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * There are two overloads because each screen keeps its prompt in a TextView with its own id.
     */
    private static String message(LockPatternActivity activity) {
        return ((TextView) activity.findViewById(R.id.lock_pattern_layout_message)).getText().toString();
    }

    private static String message(LockPatternUnlockActivity activity) {
        return ((TextView) activity.findViewById(R.id.unlock_message)).getText().toString();
    }

    private static LockPatternActivity openSetScreen() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are measured before draw uses their size.
        return Robolectric.buildActivity(LockPatternActivity.class).setup().get();
    }

    private static LockPatternView patternView(LockPatternActivity activity) {
        return activity.findViewById(R.id.lock_pattern_layout_view);
    }

    @Test
    public void setPatternByDrawingTwiceThenChangeIt() {
        LockPatternActivity set = openSetScreen();
        LockPatternView view = patternView(set);
        assertEquals("请输入手势密码", message(set));

        draw(view, PATTERN);
        assertEquals("请再次输入一次", message(set));
        // A second drawing that differs is refused and nothing is stored.
        draw(view, WRONG);
        assertEquals("与上次绘制的图案不一致，请重新绘制", message(set));
        assertFalse(set.isFinishing());
        // After the mismatch, the first pattern still does not verify. This proves that only a
        // confirmed drawing is stored.
        assertFalse(LockUtils.verifyPatternLock(set, "0125"));
        // The next drawing starts over: it is the one to confirm.
        draw(view, PATTERN);
        assertEquals("请再次输入一次", message(set));
        draw(view, PATTERN);
        // The matching confirmation both finishes the screen and stores the pattern.
        assertTrue(set.isFinishing());
        assertTrue(LockUtils.verifyPatternLock(set, "0125"));

        // Changing it asks for the old pattern first; a wrong one is counted.
        LockPatternActivity change = openSetScreen();
        view = patternView(change);
        // A set screen opened while a pattern is already stored first asks for the old pattern
        // instead of a new one.
        assertEquals("请输入原手势密码", message(change));
        draw(view, WRONG);
        assertEquals("已错误1次，请重新输入", message(change));
        draw(view, PATTERN);
        assertEquals("请输入新的手势密码", message(change));
        // The new pattern goes through the same draw-and-confirm pair, so WRONG is drawn twice and
        // afterwards verifies as "048".
        draw(view, WRONG);
        draw(view, WRONG);
        assertTrue(change.isFinishing());
        assertTrue(LockUtils.verifyPatternLock(change, "048"));
    }

    @Test
    public void loggingInAnotherAccountFromTheLockClearsThePattern() throws Exception {
        // other is the account the lock screen will switch to. A second, separate account is
        // signed up before the pattern is set.
        String other = Session.newMobile();
        Session.signUp(other, "abc123");
        Session.signUp(Session.newMobile(), "abc123");
        LockPatternActivity set = openSetScreen();
        draw(patternView(set), PATTERN);
        draw(patternView(set), PATTERN);

        // This goes through MarketUser.start, so logout() ends it. LoginActivity below is started
        // the same way, from the intent the tap produced.
        LockPatternUnlockActivity unlock = MarketUser.start(LockPatternUnlockActivity.class, null);
        Session.tap(unlock.findViewById(R.id.unlock_login_another_account));
        LoginActivity login = MarketUser.start(LoginActivity.class, Session.next(unlock, LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_username)).setText(other);
        ((EditText) login.findViewById(R.id.et_password)).setText("abc123");
        Session.tap(login.findViewById(R.id.btn_login));
        // Waits for the login screen to finish. The assertions below then check that the unlock
        // screen closed, that the current user is the other account, and that the old pattern no
        // longer verifies.
        StubBackend.idleUntil(login::isFinishing);
        assertTrue(unlock.isFinishing());
        assertEquals(other, AppContext.INSTANCE.getUser().mobile);
        assertFalse(LockUtils.verifyPatternLock(unlock, "0125"));
    }

    @Test
    public void unlockCountsWrongTriesAndLocksOutAtTheMax() throws Exception {
        // The unlock screen is for a logged-in user; logging in clears any earlier pattern.
        StubBackend.get();
        // The callbacks do nothing. The wait on the next line is what holds the test until the
        // login has landed in AppContext.
        HttpManager.getInstance().login("13800000001", "123456", user -> { }, error -> { });
        StubBackend.idleUntil(AppContext.INSTANCE::isLogin);
        LockPatternActivity set = openSetScreen();
        draw(patternView(set), PATTERN);
        draw(patternView(set), PATTERN);
        assertTrue(LockUtils.verifyPatternLock(set, "0125"));

        // This is built directly rather than through MarketUser.start, so it is not among the
        // activities that logout() ends.
        LockPatternUnlockActivity unlock = Robolectric.buildActivity(LockPatternUnlockActivity.class).setup().get();
        LockPatternView view = unlock.findViewById(R.id.unlock_pattern_view);
        assertEquals("请输入密码", message(unlock));
        draw(view, WRONG);
        // One wrong try leaves MAX_TRIED_COUNT - 1 tries in the message.
        assertEquals("密码错误，还可以再输入" + (LockUtils.MAX_TRIED_COUNT - 1) + "次", message(unlock));
        draw(view, PATTERN);
        assertTrue(unlock.isFinishing());

        // The next time the lock shows, the tries start over; the last one allowed sends the user
        // to log in again.
        unlock = Robolectric.buildActivity(LockPatternUnlockActivity.class).setup().get();
        view = unlock.findViewById(R.id.unlock_pattern_view);
        // The try number runs from 1 to MAX_TRIED_COUNT - 1, and the remaining count shown is
        // MAX_TRIED_COUNT - tried. Were the maximum 5, the messages would count down 4, 3, 2, 1
        // while the screen stays open.
        for (int tried = 1; tried < LockUtils.MAX_TRIED_COUNT; tried++) {
            draw(view, WRONG);
            assertEquals("密码错误，还可以再输入" + (LockUtils.MAX_TRIED_COUNT - tried) + "次", message(unlock));
            assertFalse(unlock.isFinishing());
        }
        // The MAX_TRIED_COUNT-th wrong drawing shows the lock-out text and finishes the screen.
        draw(view, WRONG);
        assertEquals("输入错误次数已达到最大，请重新登录", message(unlock));
        assertTrue(unlock.isFinishing());
        // The intent the unlock screen started on lock-out must target LoginActivity.
        Intent next = Shadows.shadowOf(unlock).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
