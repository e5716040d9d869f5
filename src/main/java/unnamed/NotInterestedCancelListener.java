/*
 * Click handler that only closes the not-interested popup; unlike the confirm handler, it never
 * calls the popup's click listener.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.widget.NotInterestedPopup;

public class NotInterestedCancelListener implements View.OnClickListener {
    final NotInterestedPopup popup;

    public NotInterestedCancelListener(NotInterestedPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
