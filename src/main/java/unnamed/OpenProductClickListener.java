package unnamed;

import android.view.View;

import com.zallabex.stock.BuyNoticeActivity;

/**
 * After a successful purchase, "查看产品" opens the trading detail page in place of this one.
 */
public class OpenProductClickListener implements View.OnClickListener {
    final BuyNoticeActivity activity;

    public OpenProductClickListener(BuyNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BuyNoticeActivity.openTradingDetail(activity);
        activity.finish();
    }
}
