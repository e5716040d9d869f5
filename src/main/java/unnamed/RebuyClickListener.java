package unnamed;

import android.view.View;

import com.zallabex.stock.BuyNoticeActivity;

/**
 * After a failed purchase, "重新申购": closes the result page and goes back to buy again.
 */
public class RebuyClickListener implements View.OnClickListener {
    final BuyNoticeActivity activity;

    public RebuyClickListener(BuyNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
