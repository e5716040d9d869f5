package com.zallabex.stock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The host's part, which Robolectric plays here: starts the stub backend, then the app from its
 * launcher intent, and prints what each screen shows while the user taps the guide's 立即体验 and
 * then each Home tab. Run it with: mvn test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        StubBackend.get();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        print(splash);
        splash.findViewById(R.id.btn_use).performClick();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        print(home);
        for (int tab : new int[]{R.id.tab_optional_profitloss, R.id.tab_overview, R.id.tab_me}) {
            home.findViewById(tab).performClick();
            print(home);
        }
    }

    /** Runs the main looper for two seconds, as the stub answers on it, then prints the screen. */
    private static void print(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + shows(activity));
    }

    /** The texts that the activity's screen shows, each in brackets. */
    static String shows(Activity activity) {
        return shows(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views under view, each in brackets. */
    static String shows(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
