/*
 * A TimerTask that, on each run, posts a RecommendRefreshRunnable to the fragment's handler, so
 * startRepeatTask runs on that handler's thread rather than the timer's.
 */
package unnamed;

import com.zallabex.stock.fragment.RecommendFragment;

import java.util.TimerTask;

public class RecommendRefreshTask extends TimerTask {
    final RecommendFragment fragment;
    public RecommendRefreshTask(RecommendFragment recommendFragment) {
        super(); fragment = recommendFragment;
    }
    @Override
    public void run() {
        fragment.handler.post(new RecommendRefreshRunnable(this));
    }

}
