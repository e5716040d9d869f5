/*
 * Runnable that sends the splash screen on to the home screen through SplashActivity.navigateTo,
 * with its flag set to true.
 */
package unnamed;

import com.zallabex.stock.SplashActivity;

public class SplashHomeRunnable implements Runnable {

    final SplashActivity activity;

    public SplashHomeRunnable(SplashActivity activity) {

        this.activity = activity;
    }


    @Override
    public void run() {

        SplashActivity.navigateTo(activity, true, SplashActivity.SplashTarget.Home);
    }
}
