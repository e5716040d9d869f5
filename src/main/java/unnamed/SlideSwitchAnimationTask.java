/*
 * Animates a slide switch open or closed by stepping its x position by 3 with a 3 ms sleep per
 * step, fading the thumb alpha with position. It then snaps to the end position, records the new
 * state and, if a listener is set, sends a message to the handler. Because it sleeps in a loop it
 * blocks its thread, and the handler carries the final open or close notification back to the
 * handler's own thread.
 */
package unnamed;

import android.os.Handler;

import com.zallabex.stock.widget.SlideSwitch;

public class SlideSwitchAnimationTask implements Runnable {
    final SlideSwitch slideSwitch;
    final boolean open;
    final Handler handler;

    public SlideSwitchAnimationTask(SlideSwitch slideSwitch, boolean open, Handler handler) {
        this.slideSwitch = slideSwitch;
        this.open = open;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (open) {
            // The loop runs while currentX <= maxX, so the last step can overshoot: with maxX=100
            // and currentX=99 it runs once more and ends at 102, which the clamp below corrects.
            while (SlideSwitch.getCurrentX(slideSwitch) <= SlideSwitch.getMaxX(slideSwitch)) {
                // Alpha follows position: currentX 50 of maxX 100 gives 255*50/100 = 127 after the
                // int cast.
                SlideSwitch.setSlideAlpha(slideSwitch, ((int) (255f * SlideSwitch.getCurrentX(slideSwitch) / SlideSwitch.getMaxX(slideSwitch))));
                SlideSwitch.refresh(slideSwitch);
                SlideSwitch.increaseX(slideSwitch, 3);

                try {
                    // An interrupt is only printed and the loop goes on, so interrupting this
                    // thread does not stop the animation.
                    Thread.sleep(3L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Clamps after the loop so the final alpha and position are exact despite overshoot.
            SlideSwitch.setSlideAlpha(slideSwitch, 255);
            SlideSwitch.setCurrentX(slideSwitch, SlideSwitch.getMaxX(slideSwitch));

            SlideSwitch.setOpenState(slideSwitch, true);
            if (SlideSwitch.getListener(slideSwitch) != null) {
                // what 1 means opened and 0 means closed; SlideSwitchHandler maps them to the
                // listener's open and close.
                handler.sendEmptyMessage(1);
            }

            // The start x is set to the resting position just reached.
            SlideSwitch.setStartX(slideSwitch, SlideSwitch.getMaxX(slideSwitch));
        } else {
            while (SlideSwitch.getCurrentX(slideSwitch) >= SlideSwitch.getMinX(slideSwitch)) {
                // Same formula as opening, so alpha falls toward 0 as x drops; the clamp below
                // sets it to exactly 0.
                SlideSwitch.setSlideAlpha(slideSwitch, ((int) (255f * SlideSwitch.getCurrentX(slideSwitch) / SlideSwitch.getMaxX(slideSwitch))));
                SlideSwitch.refresh(slideSwitch);
                SlideSwitch.decreaseX(slideSwitch, 3);

                try {
                    Thread.sleep(3L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            SlideSwitch.setSlideAlpha(slideSwitch, 0);
            SlideSwitch.setCurrentX(slideSwitch, SlideSwitch.getMinX(slideSwitch));

            SlideSwitch.setOpenState(slideSwitch, false);
            if (SlideSwitch.getListener(slideSwitch) != null) {
                handler.sendEmptyMessage(0);
            }

            SlideSwitch.setStartX(slideSwitch, SlideSwitch.getMinX(slideSwitch));

        }
    }
}
