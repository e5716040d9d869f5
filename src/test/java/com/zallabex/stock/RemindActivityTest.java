/*
 * Opens a stock's reminder screen from its details page as a logged-in user, then saves a rise
 * reminder. With no reminder saved, the screen loads with empty fields. After saving, the result
 * must select the details button, and reopening must show the saved value. Details' own result
 * handling is driven by handing the reminder screen's result back with receiveResult.
 */
package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.widget.SlideSwitch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * A stock's reminders, opened from its details' 提醒 button: none loads as empty, and a saved
 * one comes back set.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindActivityTest {

    /**
     * Logs out after every test so later tests start signed out.
     */
    @After
    public void logout() {
        MarketUser.logout();
    }

    /** The reminder screen from the intent, once the stub's reminder has loaded. */
    private static RemindActivity remind(Intent intent) throws Exception {
        RemindActivity remind = MarketUser.start(RemindActivity.class, intent);
        // Nothing marks the reminder load as done, so the stub is idled for a fixed 1500 ms of
        // wall-clock time.
        long end = System.currentTimeMillis() + 1500;
        StubBackend.idleUntil(() -> System.currentTimeMillis() > end);
        return remind;
    }

    @Test
    public void noReminderLoadsEmptyAndASavedOneComesBack() throws Exception {
        MarketUser.login();
        StockDetailsActivity details = MarketUser.details(Stock.MarketType.SH_SZ, "000858", "五粮液", "000858.SZ");
        // The same fixed wait lets details learn whether a reminder exists before the button's
        // selected state is read.
        long end = System.currentTimeMillis() + 1500;
        StubBackend.idleUntil(() -> System.currentTimeMillis() > end);
        assertFalse(details.findViewById(R.id.bottom_bar_reminder_btn).isSelected());

        Session.tap(details.findViewById(R.id.bottom_bar_reminder_btn));
        // Kept so the reminder screen can be opened a second time with the same intent.
        Intent intent = Shadows.shadowOf(details).getNextStartedActivity();
        RemindActivity remind = remind(intent);
        EditText rise = remind.findViewById(R.id.remind_rise_et);
        assertEquals("", rise.getText().toString());
        assertEquals("", ((EditText) remind.findViewById(R.id.remind_fall_et)).getText().toString());
        assertEquals("", ((EditText) remind.findViewById(R.id.remind_price_change_ratio_et)).getText().toString());

        rise.setText("200");
        // Typing a rise value turns its switch on without a tap.
        assertTrue(((SlideSwitch) remind.findViewById(R.id.remind_rise_switch)).getState());
        Session.tap(remind.getWindow().getDecorView().findViewById(R.id.right_accomplish));
        // Saving is asynchronous; the screen finishing marks the save as done.
        StubBackend.idleUntil(remind::isFinishing);
        ShadowActivity shadow = Shadows.shadowOf(remind);
        // The result code 1 and has_reminder set to true are what, handed back below, select the
        // details button.
        assertEquals(1, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("has_reminder", false));
        Shadows.shadowOf(details).receiveResult(intent, shadow.getResultCode(), shadow.getResultIntent());
        assertTrue(details.findViewById(R.id.bottom_bar_reminder_btn).isSelected());

        // Opened again, the rise reminder is set and the others stay empty.
        RemindActivity again = remind(intent);
        // The saved 200 comes back as "200.0", so it is reloaded as a number, not as the typed
        // text.
        assertEquals("200.0", ((EditText) again.findViewById(R.id.remind_rise_et)).getText().toString());
        assertEquals("", ((EditText) again.findViewById(R.id.remind_fall_et)).getText().toString());
    }
}
