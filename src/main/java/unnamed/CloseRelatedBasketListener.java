/*
 * Click handler that finishes RelatedBasketListActivity, closing that screen.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.RelatedBasketListActivity;

public class CloseRelatedBasketListener implements View.OnClickListener {

	final RelatedBasketListActivity activity;

	public CloseRelatedBasketListener(RelatedBasketListActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.finish();
	}
}
