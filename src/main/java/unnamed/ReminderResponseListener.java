/*
 * Sets the detail model's reminder flag from a fetched reminder record.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.ReminderData;
import com.zallabex.stock.viewmodel.StockDetailPresentationModel;

public class ReminderResponseListener implements Response.Listener {
    final StockDetailPresentationModel model;

    public ReminderResponseListener(StockDetailPresentationModel model) {
        this.model = model;
    }

    /**
     * The raw response is cast to ReminderData, so any other type fails here with a
     * ClassCastException.
     */
    @Override
    public void onResponse(Object response) {
        this.applyReminder((ReminderData)response);
    }

    /**
     * The flag is true when any of up, down or scale is nonzero. For example up 0, down 0 and
     * scale 0.5 gives true, while all three at 0.0 gives false.
     */
    public void applyReminder(ReminderData reminderData) {
        StockDetailPresentationModel.setReminder(model, reminderData.up != 0.0F || reminderData.down != 0.0F || reminderData.scale != 0.0F);
    }
}
