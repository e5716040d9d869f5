/*
 * Debounced click binding for the share board's close control; DebouncingOnClickListener ignores
 * rapid repeat clicks before passing the view on.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.widget.ShareBoardWindow;
import com.zallabex.stock.widget.ShareBoardWindow$$ViewInjector;

public class ShareBoardCloseClickListener extends DebouncingOnClickListener {
    final ShareBoardWindow$$ViewInjector injector;
    final ShareBoardWindow window;

    public ShareBoardCloseClickListener(ShareBoardWindow$$ViewInjector injector, ShareBoardWindow window) {
        this.injector = injector;
        this.window = window;
    }

    @Override
    public void doClick(View view) {
        // The window decides what to do from the view passed in; closing is handled there, not in
        // this listener.
        window.onBtnClick(view);
    }
}
