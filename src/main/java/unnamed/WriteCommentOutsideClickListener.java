package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.widget.WriteCommentWindow;
import com.zallabex.stock.widget.WriteCommentWindow$$ViewInjector;

/**
 * Debounced like the other click listeners; every accepted click goes to the window's onClick with
 * the clicked view.
 */
public class WriteCommentOutsideClickListener extends DebouncingOnClickListener
{
    final WriteCommentWindow$$ViewInjector injector;
    final WriteCommentWindow window;
    public WriteCommentOutsideClickListener(WriteCommentWindow$$ViewInjector injector, WriteCommentWindow window)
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
