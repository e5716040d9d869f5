package com.zallabex.stock;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zallabex.stock.callback.TitleBarOnClickCallback;
import com.zallabex.stock.domain.PrefsKeys;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.viewmodel.BasePresentationModel;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.TitleBarPlain;
import com.zallabex.stock.widget.TitleBarRadioGroup;
import com.zallabex.stock.widget.TitleBarSubtitle;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.umeng.analytics.MobclickAgent;

import org.robobinding.ViewBinder;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.LoginRedirectReceiver;
import unnamed.ActivityRepeatTimerTask;

/**
 * Base for app activities. It owns the title bar (a custom view in the action bar, in one of the
 * TitleBarStyle layouts), a shared loading window, a bus registration, screen analytics, the
 * pattern lock after the app comes back from the background, the invalid-token redirect to login
 * and an optional repeating task.
 */
public class BaseActivity extends FragmentActivity implements TitleBarOnClickCallback {

    /**
     * Hidden hides the action bar; the others show their title bar widget in it.
     */
    public enum TitleBarStyle {
        Plain, Subtitle, RadioGroup, Hidden
    }

    /**
     * Which page of the radio group title bar a fragment stands for. NotSet leaves the bar as it
     * is.
     */
    public enum RadioGroupStyleType {
        NotSet, ProfitLoss, ProfitLossSim
    }

    /**
     * Set by subclasses and their listeners while a request they started is running, so repeated
     * taps are ignored until it ends.
     */
    public boolean isProcessing;

    protected Tracker mTracker;

    private View titleBar;
    private LoadingWindow loadingWindow;
    private BasePresentationModel presentationModel;
    private BroadcastReceiver invalidTokenReceiver = new LoginRedirectReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = ((ZallaBexApplication) getApplication()).getDefaultTracker();
        // The registration lasts from create to destroy, for the @Subscribe methods of subclasses.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lock is checked before the timer is stopped, which clears wasInBackground.
        patternLockIfNeeded();
        ((ZallaBexApplication) getApplication()).stopActivityTransitionTimer();
        registerInvalidTokenReceiver();

        MobclickAgent.onResume(this);
        startTrack();

        // resumed must be true before startRepeatTask, which refuses to start otherwise.
        resumed = true;
        if (repeatEnabled) {
            startRepeatTask();
        }

        if (presentationModel != null) {
            presentationModel.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // If no other screen of the app resumes within the timer's delay, the app counts as gone
        // to the background.
        ((ZallaBexApplication) getApplication()).startActivityTransitionTimer();
        unregisterInvalidTokenReceiver();

        stopTrack();
        MobclickAgent.onPause(this);

        resumed = false;
        stopRepeatTask();

        if (presentationModel != null) {
            presentationModel.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presentationModel != null) {
            presentationModel.onDestroy();
        }
        BusProvider.getInstance().unregister(this);
    }

    /**
     * The model gets onCreate now and then the activity's onResume, onPause and onDestroy.
     */
    protected void setPresentationModel(BasePresentationModel model) {
        presentationModel = model;
        model.onCreate();
    }

    public ViewBinder createViewBinder() {
        return ((ZallaBexApplication) getApplication()).getReusableBinderFactory().createViewBinder(this);
    }

    /**
     * One loading window per activity, made on first use.
     */
    public LoadingWindow getLoadingWindow() {
        if (loadingWindow == null) {
            loadingWindow = new LoadingWindow(this);
        }
        return loadingWindow;
    }

    //================================== pattern lock and invalid token

    /**
     * Opens the unlock screen when the app starts or comes back from the background, a user is
     * logged in and a gesture password is set. The lock screens override this to do nothing.
     */
    protected void patternLockIfNeeded() {
        ZallaBexApplication application = (ZallaBexApplication) getApplication();
        if ((application.freshStart || application.wasInBackground) && AppContext.INSTANCE.isLogin()
                && getSharedPreferences(PrefsKeys.PRFS_NAME, MODE_PRIVATE).contains(LockPatternUnlockActivity.KEY_LOCK_PATTERN)) {
            startActivity(new Intent(this, LockPatternUnlockActivity.class));
        }
    }

    /**
     * Only the resumed activity listens, so one expired token opens the login screen once.
     */
    private void registerInvalidTokenReceiver() {
        registerReceiver(invalidTokenReceiver, new IntentFilter(AppContext.ACTION_INVALID_TOKEN));
    }

    private void unregisterInvalidTokenReceiver() {
        unregisterReceiver(invalidTokenReceiver);
    }

    //================================== title bar

    public void setupActionBar(TitleBarStyle style) {
        ActionBar actionBar = getActionBar();
        if (style == TitleBarStyle.Hidden) {
            titleBar = null;
            actionBar.hide();
            return;
        }

        switch (style) {
            case Subtitle:
                TitleBarSubtitle subtitleBar = (TitleBarSubtitle) getLayoutInflater().inflate(R.layout.title_bar_subtitle, null);
                subtitleBar.setTitleBarOnClickCallback(this);
                titleBar = subtitleBar;
                break;
            case RadioGroup:
                TitleBarRadioGroup radioGroupBar = (TitleBarRadioGroup) getLayoutInflater().inflate(R.layout.title_bar_radio_group, null);
                radioGroupBar.setTitleBarOnClickCallback(this);
                titleBar = radioGroupBar;
                break;
            default:
                TitleBarPlain plainBar = (TitleBarPlain) getLayoutInflater().inflate(R.layout.title_bar_plain, null);
                plainBar.setTitleBarOnClickCallback(this);
                titleBar = plainBar;
                break;
        }

        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        actionBar.show();
        refreshActionBar();
    }

    /**
     * Shows the activity's title in the title bar again.
     */
    public void refreshActionBar() {
        setTitle(getTitle());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleBar instanceof TitleBarPlain) {
            ((TitleBarPlain) titleBar).setTitle(title);
        } else if (titleBar instanceof TitleBarSubtitle) {
            ((TitleBarSubtitle) titleBar).setTitle(title, null);
        }
    }

    public void setTitle(CharSequence title, CharSequence subTitle) {
        if (titleBar instanceof TitleBarSubtitle) {
            super.setTitle(title);
            ((TitleBarSubtitle) titleBar).setTitle(title, subTitle);
        } else {
            setTitle(title);
        }
    }

    /**
     * The colour is the subtitle's text colour; 0 gives the default white.
     */
    public void setTitle(CharSequence title, CharSequence subTitle, int subTitleColor) {
        setTitle(title, subTitle);
        if (titleBar instanceof TitleBarSubtitle) {
            ((TitleBarSubtitle) titleBar).setSubtitleColor(subTitleColor);
        }
    }

    /**
     * 0 hides the left icon.
     */
    public void setLeftIcon(int resId) {
        setIcon(R.id.left, resId);
    }

    /**
     * 0 hides the right icon.
     */
    public void setRightIcon(int resId) {
        setIcon(R.id.right, resId);
    }

    public void setLeftText(String text) {
        showText(R.id.left_tv, text);
    }

    /**
     * The plain bar's right text reports as onRightAccomplish, the radio group bar's as
     * onRightClick.
     */
    public void setRightText(String text) {
        showText(titleBarView(R.id.right_accomplish) != null ? R.id.right_accomplish : R.id.right_tv, text);
    }

    /**
     * While shown, the progress bar stands in for a visible right icon.
     */
    public void setProgressBarRight(boolean isShow) {
        View progressBar = titleBarView(R.id.right_progressBar);
        if (progressBar != null) {
            progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        View right = titleBarView(R.id.right);
        if (right != null) {
            if (isShow && right.getVisibility() == View.VISIBLE) {
                right.setVisibility(View.INVISIBLE);
            } else if (!isShow && right.getVisibility() == View.INVISIBLE) {
                right.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setTagImageVisibility(boolean rightVisible, boolean leftVisible, boolean middleVisible) {
        if (titleBar instanceof TitleBarSubtitle) {
            ((TitleBarSubtitle) titleBar).setTagImageVisibility(rightVisible, leftVisible, middleVisible);
        }
    }

    public void setShowExtendIcon(boolean isShowExtendIcon) {
        if (titleBar instanceof TitleBarSubtitle) {
            ((TitleBarSubtitle) titleBar).setShowExtendIcon(isShowExtendIcon);
        }
    }

    /**
     * Checks the radio group bar's button for the fragment's page: the profit and loss pages are
     * the second button.
     */
    public void setRadioGroupStyleType(RadioGroupStyleType type) {
        if (titleBar instanceof TitleBarRadioGroup && type != RadioGroupStyleType.NotSet) {
            ((RadioGroup) titleBar.findViewById(R.id.middle)).check(R.id.radio2);
        }
    }

    /**
     * Stacks a title bar layout above the content in a vertical layout, for screens that hide the
     * action bar and bring their own bar.
     */
    protected View buildTopBar(LayoutInflater inflater, int contentLayout, int titleBarLayoutRes) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));
        root.addView(inflater.inflate(titleBarLayoutRes, root, false));
        root.addView(inflater.inflate(contentLayout, root, false));
        return root;
    }

    private View titleBarView(int id) {
        return titleBar != null ? titleBar.findViewById(id) : null;
    }

    private void setIcon(int id, int resId) {
        ImageView icon = (ImageView) titleBarView(id);
        if (icon != null) {
            if (resId == 0) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setImageResource(resId);
                icon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showText(int id, String text) {
        TextView textView = (TextView) titleBarView(id);
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLeftClick(View target) {
        finish();
    }

    @Override
    public void onMiddleClick(View target) {
    }

    @Override
    public void onMiddleClick(View target, int page) {
    }

    @Override
    public void onRightClick(View target) {
    }

    @Override
    public void onRightAccomplish(View target) {
    }

    //================================== repeatTask

    private boolean repeatEnabled;
    /**
     * repeatStarted prevents a second timer. resumed is true between onResume and onPause.
     */
    private boolean repeatStarted;
    private boolean resumed;
    private long repeatPeriod;
    private TimerTask repeatTask;
    private Timer repeatTimer;

    /**
     * Runs on the main thread every period given to setEnableRepeatTask, while resumed.
     */
    public void onRepeatTask() {
    }

    /**
     * milli is both the first delay and the period. Enabling before onResume only records the
     * setting, and onResume then starts the timer.
     */
    protected final void setEnableRepeatTask(boolean enabled, long milli) {
        repeatEnabled = enabled;
        repeatPeriod = milli;
        if (enabled) {
            startRepeatTask();
        } else {
            stopRepeatTask();
        }
    }

    private void startRepeatTask() {
        if (!repeatStarted && resumed) {
            stopRepeatTask();
            repeatStarted = true;
            repeatTask = new ActivityRepeatTimerTask(this);
            repeatTimer = new Timer();
            repeatTimer.scheduleAtFixedRate(repeatTask, repeatPeriod, repeatPeriod);
        }
    }

    private void stopRepeatTask() {
        if (repeatTask != null) {
            repeatTask.cancel();
            repeatTask = null;
        }
        if (repeatTimer != null) {
            repeatTimer.cancel();
            repeatTimer = null;
        }
        repeatStarted = false;
    }

    //=================================
    // Analytics
    //

    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Returns true if we automatically track screen name on resume. Default value is true.
     * Override and return false to disable, as screens do whose fragments report themselves.
     */
    protected boolean shouldTrackScreenOnResume() {
        return true;
    }

    protected void startTrack() {
        if (shouldTrackScreenOnResume()) {
            mTracker.setScreenName(getScreenName());
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            MobclickAgent.onPageStart(getScreenName());
        }
    }

    protected void stopTrack() {
        if (shouldTrackScreenOnResume()) {
            MobclickAgent.onPageEnd(getScreenName());
        }
    }
}
