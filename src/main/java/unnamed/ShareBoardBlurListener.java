/*
 * Calls the share board's blur on its button panel each time the view tree finishes a global
 * layout pass, for as long as this listener stays registered.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.zallabex.stock.widget.ShareBoardWindow;

public class ShareBoardBlurListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShareBoardWindow window;

    public ShareBoardBlurListener(ShareBoardWindow window) {
        this.window = window;
    }

    @Override
    public void onGlobalLayout() {
        window.blur(window.share_board_button_panel);
    }
}
