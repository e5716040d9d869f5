package unnamed;

import android.view.View;

import com.zallabex.stock.TradingActivity;

/**
 * The title bar's back button closes the trading screen.
 */
public class TradingBackClickListener implements View.OnClickListener {
    final TradingActivity activity;

    public TradingBackClickListener(TradingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
