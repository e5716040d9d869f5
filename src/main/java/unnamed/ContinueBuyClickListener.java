package unnamed;

import android.view.View;

import com.zallabex.stock.BuyNoticeActivity;

/**
 * "继续申购": closes the result page and goes back to buy again.
 */
public class ContinueBuyClickListener implements View.OnClickListener {
    final BuyNoticeActivity activity;

    public ContinueBuyClickListener(BuyNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
