/*
 * Calls the bind-mobile activity's onBackPressed when it is run.
 */
package unnamed;

class BindMobileBackRunnable implements Runnable {
    final BindMobileResponseListener outer;

    BindMobileBackRunnable(BindMobileResponseListener listener) {
        outer = listener;
    }

    @Override
    public void run() {
        outer.activity.onBackPressed();
    }
}
