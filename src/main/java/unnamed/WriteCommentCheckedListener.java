/*
 * Forwards checked-state changes from a compound button to the comment window's onCheckedChanged,
 * passing the button and its new state on unchanged; the view injector is kept alongside the
 * window.
 */
package unnamed;

import android.widget.CompoundButton;

import com.zallabex.stock.widget.WriteCommentWindow;
import com.zallabex.stock.widget.WriteCommentWindow$$ViewInjector;

public class WriteCommentCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final WriteCommentWindow$$ViewInjector injector;
    final WriteCommentWindow window;
    public WriteCommentCheckedListener(WriteCommentWindow$$ViewInjector injector, WriteCommentWindow window)
    {
        this.injector = injector;
        this.window = window;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        window.onCheckedChanged(button, isChecked);
    }
}
