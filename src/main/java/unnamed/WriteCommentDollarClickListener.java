package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.widget.WriteCommentWindow;
import com.zallabex.stock.widget.WriteCommentWindow$$ViewInjector;

/**
 * Click handler that drops rapid repeat clicks and sends the rest to the window's onClick with the
 * view.
 */
public class WriteCommentDollarClickListener extends DebouncingOnClickListener
{
    final WriteCommentWindow$$ViewInjector injector;
    final WriteCommentWindow window;
    public WriteCommentDollarClickListener(WriteCommentWindow$$ViewInjector injector, WriteCommentWindow window)
    {
        this.injector = injector;
        this.window = window;
    }

    @Override
    public void doClick(View view)
    {
        window.onClick(view);
    }
}
