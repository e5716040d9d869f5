package unnamed;

import android.view.View;

import com.zallabex.stock.BuyNoticeActivity;

/**
 * The title bar's "完成": closes the purchase result page.
 */
public class BuyNoticeDoneClickListener implements View.OnClickListener {
    final BuyNoticeActivity activity;

    public BuyNoticeDoneClickListener(BuyNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
