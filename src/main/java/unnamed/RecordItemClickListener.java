package unnamed;

import android.view.View;

import com.zallabex.stock.InvestmentTradingRecordActivity;

/**
 * A record row takes the tap and opens nothing: the holder keeps no record to open, and the row
 * already shows all of it.
 */
public class RecordItemClickListener implements View.OnClickListener {
    final InvestmentTradingRecordActivity.RecordViewHolder holder;

    public RecordItemClickListener(InvestmentTradingRecordActivity.RecordViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
    }
}
