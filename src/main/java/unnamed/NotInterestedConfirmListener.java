/*
 * Confirm handler for the not-interested popup: it closes the popup, then forwards a click on the
 * popup's delete view to the optional listener.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.widget.NotInterestedPopup;

public class NotInterestedConfirmListener implements View.OnClickListener {
    final NotInterestedPopup popup;

    public NotInterestedConfirmListener(NotInterestedPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed first, so the listener runs with the popup already closed.
        popup.dismiss();

        if (popup.clickListener != null) {
            popup.clickListener.onClick(popup.delete);
        }
    }
}
