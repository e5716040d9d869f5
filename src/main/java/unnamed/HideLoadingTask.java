/*
 * Runnable that calls LoadingWindow.dismissSuper on the stored window when run.
 */
package unnamed;

import com.zallabex.stock.widget.LoadingWindow;

public class HideLoadingTask implements Runnable {
    final LoadingWindow window;

    public HideLoadingTask(LoadingWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        try {
            // Any RuntimeException is swallowed, so a failed dismissal never reaches the thread
            // running this task.
            LoadingWindow.dismissSuper(window);
        } catch (RuntimeException r) {
            // ignored
        }
    }
}
