/*
 * Runnable that dismisses the stored loading window when run, so the dismissal can be deferred or
 * posted.
 */
package unnamed;

import com.zallabex.stock.widget.LoadingWindow;

public class DismissLoadingTask implements Runnable {
    final LoadingWindow window;

    public DismissLoadingTask(LoadingWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.dismiss();
    }
}
