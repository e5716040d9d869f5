package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.PKMarket;
import com.zallabex.stock.widget.PKMarketDialog;

/**
 * Caches the comparison under the period it was asked for. It is drawn only if that period is
 * still the selected one, so a late answer for another tab does not overwrite the screen.
 */
public class ContrastCallback implements Response.Listener<PKMarket> {
    final PKMarketDialog dialog;
    final String period;

    public ContrastCallback(PKMarketDialog dialog, String period) {
        this.dialog = dialog;
        this.period = period;
    }

    @Override
    public void onResponse(PKMarket pkMarket) {
        dialog.contrastCache.put(period, pkMarket);
        if (period.equals(dialog.selectedPeriod)) {
            PKMarketDialog.showContrastOf(dialog, period);
        }
    }
}
