/*
 * Shows a full-screen transparent popup over an activity in one of two states: a loading indicator
 * or a done indicator, each with a message. Showing is posted to a view's queue through
 * ShowLoadingTask or ShowAboveDialogTask. dismiss is delayed 10 ms through HideLoadingTask, which
 * reaches PopupWindow's own dismiss via dismissSuper. done switches to the done state and
 * schedules DismissLoadingTask after 500 ms; that task calls the overridden dismiss, so the window
 * closes about 510 ms later.
 */
package com.zallabex.stock.widget;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zallabex.stock.R;
import com.zallabex.stock.baseadapter.ViewHolderUtils;

public class LoadingWindow extends PopupWindow {
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;

    /**
     * Supplies the inflater and the content view that anchors the window in show.
     */
    private Activity activity;
    private ViewHolderUtils.ViewHolder holder;

    // Static accessors for the show and hide tasks of package unnamed.
    public static Activity getActivity(LoadingWindow window) {
        return window.activity;
    }

    public static void dismissSuper(LoadingWindow window) {
        window.dismissSuper();
    }

    public LoadingWindow(Activity activity) {
        super();
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.loading_popup_window, null);
        holder = ViewHolderUtils.getHolder(view);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // A new window starts in the loading state with no automatic dismiss.
        setState(STATE_LOADING, "正在加载...");
    }

    /**
     * whichState is compared only against STATE_LOADING, so any other value shows the done views.
     * dismissAfter is in milliseconds, and 0 keeps the window until it is dismissed.
     */
    public void setState(int whichState, String message, int dismissAfter) {
        if (whichState == STATE_LOADING) {
            holder.get(R.id.loading_view_loading).setVisibility(View.VISIBLE);
            holder.get(R.id.loading_view_done).setVisibility(View.GONE);
        } else {
            holder.get(R.id.loading_view_loading).setVisibility(View.GONE);
            holder.get(R.id.loading_view_done).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.loading_view_message, message);
        if (dismissAfter != 0) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, normally the main thread.
            new Handler().postDelayed(new DismissLoadingTask(this), dismissAfter);
        }
    }

    public void setState(int whichState, String message) {
        setState(whichState, message, 0);
    }

    public void show() {
        Log.d("LoadingWindow", "isShowing : " + isShowing());
        if (!isShowing()) {
            // Showing is deferred by posting to the activity's content view, so showAtLocation
            // runs from that view's UI queue rather than inside the caller.
            activity.getWindow().getDecorView().findViewById(android.R.id.content).post(new ShowLoadingTask(this));
        }
    }

    /**
     * Shows the window over the fragment's dialog, which a window shown on the activity would stay
     * behind. Posted like show.
     */
    public void showAboveDialog(DialogFragment dialogFragment) {
        View anchor = dialogFragment.getDialog().getWindow().getDecorView();
        anchor.post(new ShowAboveDialogTask(this, anchor));
    }

    @Override
    public void dismiss() {
        // The same Handler rule as in setState applies here. PopupWindow's real dismiss runs 10 ms
        // later in HideLoadingTask.
        new Handler().postDelayed(new HideLoadingTask(this), 10);
    }

    public void done(String message) {
        setState(STATE_DONE, message, 500);
    }

    public void done() {
        setState(STATE_DONE, "完成", 500);
    }

    private static class DismissLoadingTask implements Runnable {
        private LoadingWindow loadingWindow;

        DismissLoadingTask(LoadingWindow loadingWindow) {
            this.loadingWindow = loadingWindow;
        }

        @Override
        public void run() {
            loadingWindow.dismiss();
        }
    }

    private static class ShowLoadingTask implements Runnable {
        private LoadingWindow loadingWindow;

        private ShowLoadingTask(LoadingWindow loadingWindow) {
            this.loadingWindow = loadingWindow;
        }

        @Override
        public void run() {
            // The window is centered horizontally on the activity's content view; with its
            // MATCH_PARENT size it covers that view.
            loadingWindow.showAtLocation((View) loadingWindow.getActivity().getWindow().getDecorView().findViewById(android.R.id.content),
                    Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private static class ShowAboveDialogTask implements Runnable {
        private LoadingWindow loadingWindow;
        private View anchor;

        private ShowAboveDialogTask(LoadingWindow loadingWindow, View anchor) {
            this.loadingWindow = loadingWindow;
            this.anchor = anchor;
        }

        @Override
        public void run() {
            loadingWindow.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private static class HideLoadingTask implements Runnable {

        private LoadingWindow loadingWindow;

        private HideLoadingTask(LoadingWindow loadingWindow) {
            this.loadingWindow = loadingWindow;
        }

        @Override
        public void run() {
            loadingWindow.dismissSuper();
        }
    }

    /**
     * Calls PopupWindow.dismiss directly, bypassing the delayed override in this class.
     */
    private void dismissSuper() {
        super.dismiss();
    }

    private Activity getActivity() {
        return activity;
    }
}
