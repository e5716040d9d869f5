/*
 * Entry screen that, while AppContext.INSTANCE.isSplashShow is false, shows either the first-run
 * guide pager or a single splash page; otherwise it jumps straight to HomeActivity. The guide
 * offers register, login and use buttons. The plain splash posts SplashHomeRunnable after one
 * second. The adapter and runnable classes call back in through buildFullscreenImage and
 * navigateTo. It also reports screen views to Google Analytics and Umeng, and adds a home-screen
 * shortcut once.
 */
package com.zallabex.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zallabex.stock.utils.ShortcutUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.umeng.analytics.MobclickAgent;

import unnamed.SplashGuidePagerAdapter;
import unnamed.SplashHomeRunnable;
import unnamed.SplashSinglePagerAdapter;

public class SplashActivity extends Activity implements ViewPager.OnPageChangeListener {

    /**
     * Posted only on the plain splash path in setupPager and removed again in onStop.
     */
    private Runnable delayedStartTask = new SplashHomeRunnable(this);

    private PagerAdapter splashAdapter = new SplashSinglePagerAdapter(this);

    private PagerAdapter guideAdapter = new SplashGuidePagerAdapter(this);

    private Handler handler;
    /**
     * Set only when the handler exists, so only the timed splash, not the guide, jumps home when
     * the user comes back to it.
     */
    private boolean wasStopped;
    private Tracker tracker;
    private RadioGroup indicatorGroup;

    // Accessors used by the classes in the unnamed package.
    public static SimpleDraweeView buildFullscreenImage(SplashActivity activity, SimpleDraweeView splashDraweeView) {
        return activity.createFullscreenImage(splashDraweeView);
    }

    public static void navigateTo(SplashActivity activity, boolean anim, SplashTarget target) {
        activity.navigate(anim, target);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        // Get tracker.
        tracker = ((ZallaBexApplication) getApplication()).getDefaultTracker();
        // The flag is set before the pager is built, so a later creation while it stays true goes
        // straight to Home.
        if (!AppContext.INSTANCE.isSplashShow) {
            AppContext.INSTANCE.isSplashShow = true;
            setupPager();
        } else {
            navigate(false, SplashTarget.Home);
        }
        // Shortcut creation is recorded, so it repeats only if isShortcutCreated stops reporting
        // it.
        if (!AppContext.INSTANCE.isShortcutCreated()) {
            ShortcutUtils.addShortcut(this);
            AppContext.INSTANCE.shortcutCreated();
        }
    }

    public enum SplashTarget {
        Home,
        Login,
        Register
    }

    private void navigate(boolean anim, SplashTarget target) {
        Intent i = null;
        // Login and Register leave the splash in the back stack so the user can return to the
        // guide; Home finishes it.
        boolean finished = true;
        switch (target) {
            case Login:
                i = new Intent(this, LoginActivity.class);
                finished = false;
                i.putExtra("backAnim", true);
                break;
            case Register:
                i = new Intent(this, RegisterActivity.class);
                finished = false;
                i.putExtra("backAnim", true);
                break;
            case Home:
                i = new Intent(this, HomeActivity.class);
                break;
        }
        // CLEAR_TOP removes any activities above an existing instance of the target in the task.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        if (finished) {
            finish();
        }
        if (anim) {
            // Called after startActivity and finish, so the fade replaces the transition that was
            // just started.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.setScreenName("闪屏");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null) {
            // If the screen is left before the one-second delay fires, the pending jump is
            // cancelled, and onStart then goes home at once with a fade.
            handler.removeCallbacks(delayedStartTask);
            wasStopped = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (wasStopped) {
            navigate(true, SplashTarget.Home);
        }
    }

    private void setupPager() {
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The guide shows while the stored guide version is below 2. The version is raised first,
        // so the guide is seen only once for that version.
        if (2 > AppContext.INSTANCE.getGuideVersion()) {
            AppContext.INSTANCE.setGuideVersion(2);
            findViewById(R.id.btn_area).setVisibility(View.VISIBLE);
            pager.setAdapter(guideAdapter);
            indicatorGroup = (RadioGroup) findViewById(R.id.page_indicator);
            buildIndicators(pager, indicatorGroup);
            pager.addOnPageChangeListener(this);
        } else {
            pager.setAdapter(splashAdapter);
            handler = new Handler();
            handler.postDelayed(delayedStartTask, 1000L);
        }
    }

    private void buildIndicators(ViewPager pager, RadioGroup indicatorGroup) {
        // Nothing is built when the pager or the group is missing or the adapter has no pages.
        if (pager == null || pager.getAdapter().getCount() == 0 || indicatorGroup == null) {
            return;
        }

        for(int i = 0; i < pager.getAdapter().getCount(); i++) {
            RadioButton indicator = (RadioButton) getLayoutInflater().inflate(R.layout.comments_face_page_indicator, indicatorGroup, false);
            indicator.setBackgroundResource(R.drawable.splash_indicator_bg);
            // Each indicator's id equals its page index, which lets onPageSelected check the
            // matching button by position.
            indicator.setId(i);
            if (i > 0) {
                ((LinearLayout.LayoutParams) indicator.getLayoutParams()).leftMargin = 20;
            }
            indicatorGroup.addView(indicator);
        }
        indicatorGroup.check(0);
        indicatorGroup.setVisibility(View.VISIBLE);
    }

    private SimpleDraweeView createFullscreenImage(SimpleDraweeView splashDraweeView) {
        // Either resizes the given view's params to the screen, or builds a new view with no fade
        // and CENTER_INSIDE scaling, sized to the display in pixels.
        DisplayMetrics display = getResources().getDisplayMetrics();
        if (splashDraweeView == null) {
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(getResources())
                    .setFadeDuration(0)
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .build();
            splashDraweeView = new SimpleDraweeView(this, hierarchy);
            splashDraweeView.setLayoutParams(new ViewGroup.LayoutParams(display.widthPixels, display.heightPixels));
        } else {
            ViewGroup.LayoutParams params = splashDraweeView.getLayoutParams();
            params.width = display.widthPixels;
            params.height = display.heightPixels;
        }
        return splashDraweeView;
    }

    public void onClick(View button) {
        switch (button.getId()) {
            case R.id.btn_register:
                navigate(true, SplashTarget.Register);
                break;
            case R.id.tv_login:
                navigate(true, SplashTarget.Login);
                break;
            case R.id.btn_use:
                navigate(true, SplashTarget.Home);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        // indicatorGroup is set only on the guide path, which is the only place this listener is
        // registered.
        indicatorGroup.check(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
