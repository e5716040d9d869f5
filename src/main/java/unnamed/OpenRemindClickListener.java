/*
 * Opens RemindActivity for the stock row at the stored position. Its Chinese name, id, symbol,
 * current price and formatted change percent go into a Bundle; the activity is then started for a
 * result with request code 1, and the position is saved on the activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zallabex.stock.FollowingCompileActivity;
import com.zallabex.stock.RemindActivity;
import com.zallabex.stock.utils.NumberUtils;

public class OpenRemindClickListener implements View.OnClickListener {
    final FollowingCompileActivity.StockListAdapter adapter;
    /**
     * position indexes the activity's row list as it stands when the click happens, not
     * necessarily the row the listener was built for.
     */
    final int                                       position;

    public OpenRemindClickListener(FollowingCompileActivity.StockListAdapter adapter,
                                   int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.outer, RemindActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("StockName", FollowingCompileActivity.getStockStates(
                this.adapter.outer).get(this.position).stock.cnName);
        // Both the id and, below, the price are turned into strings (with String.valueOf and with
        // string concatenation), since every Bundle entry here is put as a String.
        bundle.putString("id", String.valueOf(FollowingCompileActivity
                .getStockStates(this.adapter.outer).get(this.position).stock.id));
        bundle.putString("stock", FollowingCompileActivity.getStockStates(
                this.adapter.outer).get(this.position).stock.symbol);
        bundle.putString("NewPrice", ""
                + FollowingCompileActivity.getStockStates(this.adapter.outer)
                        .get(this.position).stock.realtimePrice);
        // The change percent is passed through NumberUtils.formatStockPriceChange, so it travels
        // as formatted text rather than as a raw number.
        bundle.putString("PriceChangeRatio", NumberUtils
                .formatStockPriceChange(FollowingCompileActivity
                        .getStockStates(this.adapter.outer).get(this.position).stock.changePercent));
        intent.putExtras(bundle);
        this.adapter.outer.startActivityForResult(intent, 1);
        // The position is saved after the launch call. This still happens before any result can
        // arrive, because startActivityForResult returns at once and the result comes back later.
        FollowingCompileActivity.setReminderPosition(this.adapter.outer,this.position);
    }
}
