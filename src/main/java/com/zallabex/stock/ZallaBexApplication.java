/*
 * Sets up the whole application and holds shared services. onCreate starts analytics, push and
 * image loading, registers the application with AppContext, prepares the shared HttpManager, and
 * extracts bundled assets if they are absent. It then registers this object for activity lifecycle
 * callbacks, so resumeActivity follows the resumed activity. A timer pair schedules or cancels a
 * background task and updates the freshStart and wasInBackground flags. Lazy accessors build a
 * single binder factory and a single tracker.
 */
package com.zallabex.stock;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.FileUtils;
import com.zallabex.stock.utils.SystemUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.robobinding.binder.BinderFactory;
import org.robobinding.binder.BinderFactoryBuilder;
import org.robobinding.customviewbinding.CustomViewBinding;

import unnamed.BackgroundTimerTask;
import unnamed.SelectedViewBinding;
import unnamed.TextSizeViewBinding;

public class ZallaBexApplication extends Application implements Application.ActivityLifecycleCallbacks{
    private Context context;
    private Timer timer;
    private TimerTask timerTask;
    private BinderFactory binderFactory;
    private Tracker tracker;
    private Activity resumeActivity;

    /**
     * freshStart stays true until the first startActivityTransitionTimer call. wasInBackground is
     * cleared by stopActivityTransitionTimer, and nothing in this class sets it to true.
     */
    public boolean freshStart = true;
    public boolean wasInBackground;
    /**
     * Delay in milliseconds, the unit Timer.schedule uses, so 3000 is three seconds.
     */
    private final long transitionDelay = 3000;

    @Override
    public void onCreate() {
        super.onCreate();
        initAnalytics();
        initPush();
        // Fresco must be initialised before any SimpleDraweeView is inflated, and doing it here
        // covers every activity.
        Fresco.initialize(this);

        context = getApplicationContext();
        AppContext.INSTANCE.setApplication(this);

        // Runs after AppContext holds this application, because the user token is read through
        // AppContext.
        initHttpManager(context);
        unzipFaces(context);

        registerActivityLifecycleCallbacks(this);
    }

    private void unzipFaces(Context context) {
        // Extraction is skipped whenever a faces entry already exists in the files directory. An
        // IOException is only printed, so startup continues without the files.
        File faces = new File(context.getFilesDir(), "faces");
        if (!faces.exists()) {
            try {
                FileUtils.unzip(context.getAssets().open("faces.zip"), context.getFilesDir());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void initHttpManager(Context context) {
        HttpManager request = HttpManager.getInstance();
        request.createVolleyRequestQuene(context);
        request.setDeviceId(SystemUtils.getDeviceId(context));
        request.setUserToken(AppContext.INSTANCE.getToken());
    }

    private void initPush() {
        // Push debug logging follows the build's DEBUG flag.
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        JPushInterface.init(this);
    }

    private void initAnalytics() {
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.openActivityDurationTrack(false);
    }

    /**
     * Schedules a one-shot BackgroundTimerTask after transitionDelay on a new Timer. Each call
     * replaces the stored timer and task, so stopActivityTransitionTimer cancels only the most
     * recent pair.
     */
    public void startActivityTransitionTimer() {
        this.timer = new Timer();
        this.timerTask = new BackgroundTimerTask(this);
        this.timer.schedule(this.timerTask, this.transitionDelay);
        this.freshStart = false;
    }

    /**
     * Cancels the pending task and its timer if they exist. The null checks let this run before
     * any start call.
     */
    public void stopActivityTransitionTimer() {
        if (this.timerTask != null) {
            this.timerTask.cancel();
        }

        if (this.timer != null) {
            this.timer.cancel();
        }

        this.wasInBackground = false;
    }

    /**
     * Built on first use and reused afterwards. It adds custom bindings for View and TextView on
     * top of the defaults.
     */
    public BinderFactory getReusableBinderFactory() {
        if (null == binderFactory) {
            // RadioGroup's binding is among RoboBinding's defaults.
            binderFactory = new BinderFactoryBuilder().add(
                    CustomViewBinding.extend(View.class, new SelectedViewBinding())).add(
                    CustomViewBinding.extend(TextView.class, new TextSizeViewBinding())).build();
        }
        return binderFactory;
    }

    /**
     * synchronized, so concurrent first calls create only one tracker. The local dispatch period
     * of 15 is in seconds, and exception reporting is turned off.
     */
    synchronized public Tracker getDefaultTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.setLocalDispatchPeriod(15);
            tracker = analytics.newTracker("UA-00000000-0");
            tracker.enableExceptionReporting(false);
        }

        return tracker;
    }

    /**
     * Returns null when no activity is in the resumed state.
     */
    public Activity getResumeActivity() {
        return resumeActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on every resume and cleared on every pause, so it is null between one activity
        // pausing and the next one resuming.
        resumeActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumeActivity = null;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
