/*
 * Dismisses the trading type window when run; any RuntimeException from dismissSafely is discarded
 * so it never reaches the thread running this.
 */
package unnamed;

import com.zallabex.stock.widget.TradingTypeSelectWindow;

public class TradingTypeSafeRunnable implements Runnable
{
    final TradingTypeSelectWindow window;
    public TradingTypeSafeRunnable(TradingTypeSelectWindow window)
    {
        this.window = window;
    }

    @Override
    public void run()
    {
        try
        {
            TradingTypeSelectWindow.dismissSafely(window);
        }
        catch (RuntimeException ignore)
        {
        }
    }
}
