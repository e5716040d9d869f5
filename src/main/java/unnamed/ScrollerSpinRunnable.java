/*
 * Spins a ScrollerNumberPicker from a worker thread: every 5 ms it moves the offset by a growing
 * amount in delta's direction, then sets a final offset and calls onScrollFinished.
 */
package unnamed;

import com.zallabex.stock.widget.picker.ScrollerNumberPicker;

public class ScrollerSpinRunnable implements Runnable
{
    final ScrollerNumberPicker picker;
    final int delta;
    public ScrollerSpinRunnable(ScrollerNumberPicker picker, int delta)
    {
        this.picker = picker;
        this.delta = delta;
    }

    @Override
    public void run()
    {
        int i;
        // Steps of 10 up to five item heights: with an item height of 30, i runs 0, 10, ..., 140
        // and is 150 after the loop.
        for (i = 0; i < ScrollerNumberPicker.getItemHeight(picker) * 5; i += 10)
        {
            try
            {
                Thread.sleep(5);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            ScrollerNumberPicker.moveOffset(picker, delta > 0 ? i : i * -1);
        }
        // Sets the last value the loop applied: 150 - 10 = 140 for a positive delta, -140
        // otherwise.
        ScrollerNumberPicker.setOffset(picker, delta > 0 ? i - 10 : (i * -1) + 10);
        ScrollerNumberPicker.onScrollFinished(picker);
    }
}
