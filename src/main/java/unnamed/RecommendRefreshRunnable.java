/*
 * Calls the fragment's startRepeatTask; the owning timer task posts it to the fragment's handler.
 */
package unnamed;

class RecommendRefreshRunnable implements Runnable {
    final RecommendRefreshTask task;
    RecommendRefreshRunnable(RecommendRefreshTask thisArg) { task = thisArg; }
    @Override
    public void run() { task.fragment.startRepeatTask(); }
}
