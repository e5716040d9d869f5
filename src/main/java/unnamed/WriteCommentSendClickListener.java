package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.widget.WriteCommentWindow;
import com.zallabex.stock.widget.WriteCommentWindow$$ViewInjector;

/**
 * Debounced click handler; the clicked view is passed straight to the window's onClick, which
 * tells buttons apart.
 */
public class WriteCommentSendClickListener extends DebouncingOnClickListener
{
    final WriteCommentWindow$$ViewInjector injector;
    final WriteCommentWindow window;
    public WriteCommentSendClickListener(WriteCommentWindow$$ViewInjector injector, WriteCommentWindow window)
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
