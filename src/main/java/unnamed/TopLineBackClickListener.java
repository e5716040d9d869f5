/*
 * Closes the TopLineActivity by calling finish when the view is clicked; it sets no result of its
 * own.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.TopLineActivity;

public class TopLineBackClickListener implements View.OnClickListener {
    final TopLineActivity activity;

    public TopLineBackClickListener(TopLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
