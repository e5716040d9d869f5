/*
 * Debounced click binding for a share board button that passes the clicked view to onBtnClick; the
 * debouncing base class drops rapid repeat clicks, so quick taps do not fire twice.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.widget.ShareBoardWindow;
import com.zallabex.stock.widget.ShareBoardWindow$$ViewInjector;

public class ShareBoardButtonClickListener extends DebouncingOnClickListener {
    final ShareBoardWindow$$ViewInjector injector;
    final ShareBoardWindow window;

    public ShareBoardButtonClickListener(ShareBoardWindow$$ViewInjector injector, ShareBoardWindow window) {
        this.injector = injector;
        this.window = window;
    }

    @Override
    public void doClick(View view) {
        // onBtnClick receives the view itself and tells buttons apart by it, so this listener
        // carries no button-specific logic.
        window.onBtnClick(view);
    }
}
