package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.widget.WriteCommentWindow;
import com.zallabex.stock.widget.WriteCommentWindow$$ViewInjector;

/**
 * DebouncingOnClickListener drops rapid repeat clicks; doClick only passes the view on to the
 * window's onClick.
 */
public class WriteCommentInputClickListener extends DebouncingOnClickListener
{
    final WriteCommentWindow$$ViewInjector injector;
    final WriteCommentWindow window;
    public WriteCommentInputClickListener(WriteCommentWindow$$ViewInjector injector, WriteCommentWindow window)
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
