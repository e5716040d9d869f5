/*
 * Delivers slide switch state changes on the handler's thread: what 1 calls the listener's open,
 * and any other value calls close.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zallabex.stock.widget.SlideSwitch;

public class SlideSwitchHandler extends Handler {
    final SlideSwitch slideSwitch;

    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so messages are
     * handled on that thread.
     */
    public SlideSwitchHandler(SlideSwitch slideSwitch)
    {
        this.slideSwitch = slideSwitch;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // No null check here; SlideSwitchAnimationTask posts only when a listener is set.
            SlideSwitch.getListener(slideSwitch).open();
        } else {
            SlideSwitch.getListener(slideSwitch).close();
        }
    }
}
