package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.widget.WriteCommentWindow;
import com.zallabex.stock.widget.WriteCommentWindow$$ViewInjector;

/**
 * Debounced click handler; only doClick is overridden, and it forwards the view to the window's
 * onClick.
 */
public class WriteCommentAtClickListener extends DebouncingOnClickListener
{
    final WriteCommentWindow$$ViewInjector injector;
    final WriteCommentWindow window;
    public WriteCommentAtClickListener(WriteCommentWindow$$ViewInjector injector, WriteCommentWindow window)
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
