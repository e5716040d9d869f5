package unnamed;

import android.view.View;

import com.zallabex.stock.TradingActivity;

/**
 * The title bar's back button closes the trading screen.
 */
public class BackClickListener2 implements View.OnClickListener {
    final TradingActivity activity;

    public BackClickListener2(TradingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
