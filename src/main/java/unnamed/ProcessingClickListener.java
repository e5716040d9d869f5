package unnamed;

import android.view.View;

import com.zallabex.stock.BuyNoticeActivity;

/**
 * While the purchase is processed, "查看产品" opens the trading detail page in place of this one.
 */
public class ProcessingClickListener implements View.OnClickListener {
    final BuyNoticeActivity activity;

    public ProcessingClickListener(BuyNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BuyNoticeActivity.openTradingDetail(activity);
        activity.finish();
    }
}
