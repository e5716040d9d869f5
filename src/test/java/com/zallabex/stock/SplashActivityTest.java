/*
 * Robolectric tests that start SplashActivity and check which screen it leads to. launch() goes
 * through the package's launcher intent and clears AppContext.INSTANCE.isSplashShow, so every
 * launch acts like a new process. next() reads the class name of the intent the activity started
 * last. The first test is a first start and sees the four-page guide. The second test launches
 * twice, so its second launch is a later start that shows the one-page splash and then Home.
 */
package com.zallabex.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The start: the launcher intent opens the splash screen, which shows the guide on the first start
 * and the splash page, then Home, on a later one.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the app from its launcher intent, as a new process would. */
    private static SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Asserts that the manifest's launcher entry is SplashActivity, so these tests start from
        // the real entry point.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // Without this reset, a second launch in the same process would skip the splash page, as
        // the last step of the later-start test shows.
        AppContext.INSTANCE.isSplashShow = false;
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static String next(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started. Robolectric removes the intent it returns, so each call
        // sees the next started activity.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsTheGuideWhoseButtonsLeadToRegisterLoginAndHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, AppContext.INSTANCE.getApplication());
        // Starts the stub backend and runs the main looper until faces/smile.png exists under the
        // app's files directory.
        StubBackend.idleUntil(() -> new File(app.getFilesDir(), "faces/smile.png").isFile());

        SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_area).getVisibility());
        // The guide has four pages; a later start has one (see below).
        assertEquals(4, ((ViewPager) splash.findViewById(R.id.pager)).getAdapter().getCount());
        splash.findViewById(R.id.btn_register).performClick();
        assertEquals(RegisterActivity.class.getName(), next(splash));
        splash.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), next(splash));
        // Register and login leave the splash open; only btn_use finishes it.
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.btn_use).performClick();
        assertEquals(HomeActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartShowsTheSplashPageThenHome() {
        // This first launch uses up the first start, so the next one counts as a later start.
        launch();
        SplashActivity splash = launch();
        assertEquals(View.GONE, splash.findViewById(R.id.btn_area).getVisibility());
        assertEquals(1, ((ViewPager) splash.findViewById(R.id.pager)).getAdapter().getCount());
        assertNull(next(splash));
        // The splash page moves on to Home once up to one second of main-looper time has passed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        // Within the same process the splash page is skipped.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Built without calling launch(), so isSplashShow is not cleared and Home starts during
        // setup.
        assertEquals(HomeActivity.class.getName(), next(splash));
    }
}
