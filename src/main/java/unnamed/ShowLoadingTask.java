/*
 * Shows the loading window at the bottom centre of the activity's decor view, falling back to the
 * window's own show if that throws.
 */
package unnamed;

import android.view.Gravity;

import com.zallabex.stock.widget.LoadingWindow;

public class ShowLoadingTask implements Runnable {
    final LoadingWindow window;

    public ShowLoadingTask(LoadingWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        try {
            window.showAtLocation(LoadingWindow.getActivity(window).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (RuntimeException r) {
            // Any RuntimeException from the first attempt, including one from a null activity,
            // switches to show().
            window.show();
        }
    }
}
