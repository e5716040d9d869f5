/*
 * Moves the view pager to the fragment's stored page position without animation. It is a Runnable,
 * so it can be posted to run later.
 */
package unnamed;

import com.zallabex.stock.fragment.TradingFragment;

public class TradingSetPageTask implements Runnable {

    final TradingFragment fragment;

    public TradingSetPageTask(TradingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TradingFragment.getViewPager(fragment).setCurrentItem(TradingFragment.getPagePosition(fragment), false);
    }
}
