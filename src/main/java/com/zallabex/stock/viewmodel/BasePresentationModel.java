/*
 * Shared base for presentation models. It owns the change support that setters fire through, an
 * optional request listener told before and after requests, and a repeating timer tied to the
 * resume state. onResume starts the timer and onPause stops it, so a subclass that sets a non-zero
 * repeat interval gets a repeat task running only while resumed. The lifecycle and verify bodies
 * here are empty, for subclasses to fill.
 */
package com.zallabex.stock.viewmodel;

import android.content.Context;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

import org.robobinding.presentationmodel.HasPresentationModelChangeSupport;
import org.robobinding.presentationmodel.PresentationModelChangeSupport;

import unnamed.PresentationModelRepeatTimerTask;

public class BasePresentationModel implements HasPresentationModelChangeSupport {
    private PresentationModelChangeSupport changeSupport;

    protected Context context;
    /**
     * new Handler() binds to the Looper of the thread that constructs the model, so the model must
     * be constructed on a thread that has one.
     */
    private Handler handler = new Handler();

    // Read by the repeat timer task outside this package
    public static Handler peekHandler(BasePresentationModel model) {
        return model.handler;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public static interface RequestListener {
        public void beforeRequest(boolean reload);
        public void afterRequest(boolean success);
    }

    private RequestListener requestListener;

    public final void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    public static interface VerifyResultListener {
        public void onVerifySuccess();
        public void onVerifyFailed(String error);
    }
    /**
     * The body is empty, so the listener is never called here unless a subclass overrides this
     * method.
     */
    public void verify(VerifyResultListener listener) {
    }

    // 0 disables repeating
    private int repeatInterval = 0;
    private TimerTask repeatTask;
    private Timer repeatTimer;
    private boolean repeatScheduled = false;

    /**
     * While paused, the new interval is only stored and takes effect at the next onResume. Setting
     * 0 while resumed ends the task, and the restart that follows then does nothing.
     */
    protected void setRepeatInterval(int repeatInterval) {
        if (this.repeatInterval != repeatInterval) {
            this.repeatInterval = repeatInterval;

            // if resumed, restart the task with the new interval
            if (resumed) {
                endRepeatTask();
                beginRepeatTask();
            }
        }
    }

    protected void beginRepeatTask() {
        // repeatScheduled stops a second onResume from stacking another timer on top of the first.
        if (!repeatScheduled && repeatInterval != 0) {
            repeatScheduled = true;
            repeatTask = new PresentationModelRepeatTimerTask(this);
            // A fresh Timer is made each time, because a cancelled java.util.Timer cannot schedule
            // again.
            repeatTimer = new Timer();
            // The interval is in milliseconds and also serves as the first delay: 3000 runs first
            // after 3 s and then every 3 s, at a fixed rate, so late runs catch up.
            repeatTimer.scheduleAtFixedRate(repeatTask, repeatInterval, repeatInterval);
        }
    }

    protected void endRepeatTask() {
        if (repeatTask != null) {
            repeatTask.cancel();
            repeatTask = null;
        }
        if (repeatTimer != null) {
            repeatTimer.cancel();
            repeatTimer = null;
        }
        // Cleared last so that beginRepeatTask can schedule again.
        repeatScheduled = false;
    }

    public void onRepeatTask() {
    }

    public void onCreate() {
    }

    private boolean resumed = false;

    public void onResume() {
        resumed = true;
        beginRepeatTask();
    }

    public void onPause() {
        resumed = false;
        endRepeatTask();
    }

    public void onDestroy() {
    }

    /**
     * changeSupport is set in the constructor, so this works from any setter called after
     * construction.
     */
    public final void firePropertyChange(String property) {
        changeSupport.firePropertyChange(property);
    }

    public final void fireBeforeRequest(boolean reload) {
        if (requestListener != null) requestListener.beforeRequest(reload);
    }

    public final void fireAfterRequest(boolean success) {
        if (requestListener != null) requestListener.afterRequest(success);
    }

    public BasePresentationModel() {
        changeSupport = new PresentationModelChangeSupport(this);
    }

    @Override
    public PresentationModelChangeSupport getPresentationModelChangeSupport() {
        return changeSupport;
    }

}
