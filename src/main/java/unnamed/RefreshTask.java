/*
 * Runnable that calls trigger on the fragment's refresh executor each time it runs.
 */
package unnamed;

import com.zallabex.stock.fragment.FollowingMarketFragment;

public class RefreshTask implements Runnable {
    final FollowingMarketFragment fragment;

    public RefreshTask(FollowingMarketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FollowingMarketFragment.getRefreshExecutor(fragment).trigger();
    }
}
