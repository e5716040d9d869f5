/*
 * Switches the stock chart's lower panel between the buy/sell view and the real-time log view as
 * the selector changes.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.zallabex.stock.R;
import com.zallabex.stock.StockChartActivity;

public class StockChartSelectorCheckListener implements RadioGroup.OnCheckedChangeListener {

    final StockChartActivity activity;

    public StockChartSelectorCheckListener(StockChartActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {


        // Only buysell_selector1 shows the buy/sell container; any other id, including -1 from a
        // cleared group, shows the log view instead.
        if (i == R.id.buysell_selector1) {
            activity.buysellTouchSelectViewContainer.setVisibility(View.VISIBLE);
            activity.rtLogTouchSelectView.setVisibility(View.GONE);
        }
        // 成交明细逻辑
        else {
            activity.buysellTouchSelectViewContainer.setVisibility(View.GONE);
            activity.rtLogTouchSelectView.setVisibility(View.VISIBLE);
        }
    }
}
