/*
 * Click listener that closes the related stock list screen by calling finish on the activity it
 * was built with.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.RelatedStockListActivity;

public class FinishActivityListener implements View.OnClickListener {

    final RelatedStockListActivity activity;

    public FinishActivityListener(RelatedStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
