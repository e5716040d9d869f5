/*
 * Hides the keyboard pop window on a click, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.utils.KeyboardUtils;

/**
 * A listener for hiding the keyboard pop window on click.
 */
public class KeyboardHideClickListener implements View.OnClickListener {

    public KeyboardHideClickListener(KeyboardUtils util, View anchor) {
        keyboardUtils = util;
        this.anchor = anchor;
    }

    @Override
    public void onClick(View v) {
        // A null anchor uses the no-argument hide; otherwise the anchor given at construction is
        // passed to the hide call.
        if (anchor == null) {
            keyboardUtils.hideKeyboardPopWinow();
        } else {
            keyboardUtils.hideKeyboardPopWinow(anchor);
        }
    }

    final KeyboardUtils keyboardUtils;
    final View anchor;
}
