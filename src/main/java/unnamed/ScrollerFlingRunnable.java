/*
 * Animates a fling on a ScrollerNumberPicker from a worker thread: it shifts every item one step
 * at a time in the direction of delta, sending a message with what = 1 to the picker's handler
 * after each step, then reports the first item found at the center to the select listener.
 */
package unnamed;

import android.os.Message;

import com.zallabex.stock.widget.picker.ScrollerNumberPicker;

import java.util.List;

public class ScrollerFlingRunnable implements Runnable
{
    final ScrollerNumberPicker picker;
    final int delta;
    public ScrollerFlingRunnable(ScrollerNumberPicker picker, int delta)
    {
        this.picker = picker;
        this.delta = delta;
    }

    @Override
    public void run()
    {
        // Absolute value of delta; its sign sets the direction of every step.
        int times = delta > 0 ? delta : delta * -1;
        int i;
        // Runs times - 1 single steps: delta = -4 gives i = 3, 2, 1, so three steps of -1 each.
        for (i = times - 1; i > 0; i--)
        {
            for (ScrollerNumberPicker.ScrollerItem item : (List<ScrollerNumberPicker.ScrollerItem>) ScrollerNumberPicker.getItems(picker))
            {
                item.scroll(1 * (delta > 0 ? 1 : -1));
            }
            Message message = new Message();
            message.what = 1;
            picker.handler.sendMessage(message);
            try
            {
                // The 2 ms pause spreads the motion over time and blocks the running thread, which
                // is why this work belongs off the UI thread.
                Thread.sleep(2);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        for (ScrollerNumberPicker.ScrollerItem item : (List<ScrollerNumberPicker.ScrollerItem>) ScrollerNumberPicker.getItems(picker))
        {
            item.scroll(i * (delta > 0 ? 1 : -1));
        }
        Message message = new Message();
        message.what = 1;
        picker.handler.sendMessage(message);
        try
        {
            Thread.sleep(2);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        // Only the first centered item is reported, and only when a listener is set.
        for (ScrollerNumberPicker.ScrollerItem item : (List<ScrollerNumberPicker.ScrollerItem>) ScrollerNumberPicker.getItems(picker))
        {
            if (!item.isAtCenter())
            {
                continue;
            }
            if (ScrollerNumberPicker.getOnSelectListener(picker) != null)
            {
                ScrollerNumberPicker.getOnSelectListener(picker).endSelect(item.index, item.text);
            }
            break;
        }
    }
}
