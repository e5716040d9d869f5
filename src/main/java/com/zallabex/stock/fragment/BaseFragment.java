/*
 * Base for the app's fragments that ties lifecycle callbacks to shared services. onCreate caches
 * the host BaseActivity and the analytics Tracker, then registers with the global bus; onDestroy
 * unregisters. An optional presentation model from getPresentationModel follows create, resume,
 * pause and destroy, and also the user-visible hint. onResume and onPause report page views and
 * start or stop an optional repeating timer, which runs only while the fragment is resumed. The
 * remaining helpers forward title-bar changes to the host activity.
 */
package com.zallabex.stock.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zallabex.stock.BaseActivity;
import com.zallabex.stock.ZallaBexApplication;
import com.zallabex.stock.callback.TitleBarOnClickCallback;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.viewmodel.BasePresentationModel;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.RepeatTimerTask;

public class BaseFragment extends Fragment implements
        TitleBarOnClickCallback {

    /**
     * Set only by buildTopBar; stays null for fragments that do not build their own title bar.
     */
    protected View mTitleBar;
    /**
     * Cached in onCreate; refreshActionBar uses this field, so it works only after onCreate.
     */
    public BaseActivity baseActivity;
    public Activity activity;

    protected Tracker mTracker;

    /**
     * Empty hooks for subclasses; this class does not call them itself.
     */
    public void setupDataFromNet(Object item) {
    }

    public void onFragmentForResult() {

    }

    public void notifyDate() {

    }

    /**
     * Subclasses return a model to have it driven by the lifecycle methods; null turns that off.
     * It is called again at each step, not cached.
     */
    BasePresentationModel getPresentationModel() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a BaseActivity whose application is ZallaBexApplication, or these casts
        // throw.
        activity = getActivity();
        baseActivity = (BaseActivity) activity;
        mTracker = ((ZallaBexApplication) baseActivity.getApplication()).getDefaultTracker();

        BasePresentationModel model = getPresentationModel();
        if (model != null) {
            model.onCreate();
        }

        // Paired with unregister in onDestroy, so bus events arrive for the whole created
        // lifetime, including while paused.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shouldTrackScreenOnResume()) {
            mTracker.setScreenName(getScreenName());
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        // resumed must be set before startRepeatTask, which does nothing while paused; a task
        // enabled earlier starts here.
        resumed = true;
        if (repeatEnabled) {
            startRepeatTask();
        }

        // Umeng gets the class name directly, so overriding getScreenName changes only the
        // Tracker's screen name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());

        BasePresentationModel model = getPresentationModel();
        // A hidden pager page keeps its model paused here; setUserVisibleHint resumes it once the
        // page becomes visible.
        if (model != null && getUserVisibleHint()) {
            model.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed keeps the timer from restarting until the next onResume, while
        // repeatEnabled keeps the request.
        resumed = false;
        stopRepeatTask();

        MobclickAgent.onPageEnd(this.getClass().getSimpleName());

        BasePresentationModel model = getPresentationModel();
        if (model != null) {
            model.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BasePresentationModel model = getPresentationModel();
        if (model != null) {
            model.onDestroy();
        }

        BusProvider.getInstance().unregister(this);
    }

    // 用来指定所有继承者的
    public BaseActivity.RadioGroupStyleType getRadioGroupStyleType() {
        return BaseActivity.RadioGroupStyleType.NotSet;
    }

    @Override
    public void onLeftClick(View target) {
    }

    @Override
    public void onMiddleClick(View target, int page) {
    }

    @Override
    public void onRightClick(View target) {
    }

    @Override
    public void onMiddleClick(View target) {
    }

    @Override
    public void onRightAccomplish(View view) {
    }


    //================================== repeatTask

    private boolean repeatEnabled;
    /**
     * repeatEnabled holds the request, repeatStarted stops a second timer being scheduled, and
     * resumed mirrors onResume and onPause.
     */
    private boolean repeatStarted;
    private boolean resumed;
    private long repeatPeriod;
    private TimerTask repeatTask;
    private Timer repeatTimer;

    public void onRepeatTask() {
    }

    /**
     * milli is both the first delay and the period. It must be positive by the time the timer
     * starts, since Timer rejects a period of zero or less. Called while paused, this only records
     * the setting and onResume starts the timer.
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

    private final void startRepeatTask() {
        // Skips when already running or when paused, so calls from both onResume and
        // setEnableRepeatTask schedule at most one timer.
        if (!repeatStarted && resumed) {
            stopRepeatTask();
            repeatStarted = true;
            // A fresh TimerTask and Timer are built each time because cancelled ones cannot be
            // scheduled again.
            repeatTask = new RepeatTimerTask(this);
            repeatTimer = new Timer();
            // With milli 5000 the first run comes 5 s after start, then every 5 s; at fixed rate,
            // late runs are caught up in quick succession.
            repeatTimer.scheduleAtFixedRate(repeatTask, repeatPeriod, repeatPeriod);

        }
    }

    /**
     * Works when nothing is scheduled; cancelling the Timer also ends its thread once any run in
     * progress finishes.
     */
    private final void stopRepeatTask() {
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

    //==========================helpers to call BaseActivity's title bar functionality

    public void setupActionBar(BaseActivity.TitleBarStyle style) {
        // Casts without a null check, so this must be called while attached to a BaseActivity.
        final BaseActivity activity = (BaseActivity)getActivity();
        activity.setupActionBar(style);
    }

    public void refreshActionBar() {
        this.baseActivity.refreshActionBar();
    }

    public void setRightIcon(int right) {
        // This and the helpers below do nothing when detached, because getActivity then returns
        // null.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.setRightIcon(right);
        }
    }

    public void setLeftIcon(int left) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.setLeftIcon(left);
        }
    }

    public void setTitle(CharSequence title) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    public void setTitle(CharSequence title, CharSequence subTitle) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.setTitle(title, subTitle);
        }
    }
    public void setProgressBarRight(boolean isShow){
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.setProgressBarRight(isShow);
        }
    }

    /**
     * Set the tag image visibility of the tab.
     *
     * @param rightVisible
     * @param leftVisible
     * @param middleVisible
     */
    public void setTagImageVisibility(boolean rightVisible, boolean leftVisible, boolean middleVisible){

        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.setTagImageVisibility(rightVisible,leftVisible,middleVisible);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // Any exception from the superclass is swallowed so the model callbacks below still
            // run.
            super.setUserVisibleHint(isVisibleToUser);
        } catch (Exception e) {
        }

        // Hiding pauses and showing resumes the model, whatever the fragment's own resumed state.
        BasePresentationModel model = getPresentationModel();
        if (model != null) {
            if (!isVisibleToUser) {
                model.onPause();
            } else {
                model.onResume();
            }
        }

    }

    public void setShowExtendIcon(boolean isShowExtendIcon) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.setShowExtendIcon(isShowExtendIcon);
        }
    }

    protected View buildTopBar(LayoutInflater inflater, int contentLayout, int titleBarLayoutRes) {
        // Title bar goes above the content in a vertical container. Both views are inflated
        // against root without attaching, so they get LinearLayout params and addView places them
        // in order.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));
        mTitleBar = inflater.inflate(titleBarLayoutRes, root, false);

        root.addView(mTitleBar);
        root.addView(inflater.inflate(contentLayout, root, false));
        return root;
    }

    //=================================
    // Analytics
    //

    protected String getScreenName() {
        // Defaults to the subclass's simple name, e.g. BindBrokerAccountFragment.
        return this.getClass().getSimpleName();
    }

    /**
     * Returns true if we automatically track screen name on resume.  Default value is true. Override and return
     * false to disable.
     */
    protected boolean shouldTrackScreenOnResume() {
        return true;
    }

}
