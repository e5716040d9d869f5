/*
 * Shows the trading type window at the bottom center of its activity's decor view with no offset;
 * if that throws a RuntimeException it falls back to the window's own show method.
 */
package unnamed;

import android.view.Gravity;

import com.zallabex.stock.widget.TradingTypeSelectWindow;

public class TradingTypeShowRunnable implements Runnable
{
    final TradingTypeSelectWindow window;
    public TradingTypeShowRunnable(TradingTypeSelectWindow window)
    {
        this.window = window;
    }

    @Override
    public void run()
    {
        try
        {
            window.showAtLocation(TradingTypeSelectWindow.getActivity(window).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        catch (RuntimeException e)
        {
            window.show();
        }
    }
}
