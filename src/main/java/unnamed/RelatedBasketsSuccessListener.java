/*
 * Success callback for the related-basket request; it stores the baskets on the activity and then
 * has the adapter redraw.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.RelatedBasketListActivity;
import com.zallabex.stock.network.model.Basket;

import java.util.Arrays;

public class RelatedBasketsSuccessListener implements Response.Listener<Basket[]> {

	final RelatedBasketListActivity activity;

	public RelatedBasketsSuccessListener(RelatedBasketListActivity activity) {
		this.activity = activity;
	}

	@Override public void onResponse(Basket[] baskets) {
		showRelatedBaskets(baskets);
	}

	public void showRelatedBaskets(Basket[] baskets) {
		// Arrays.asList wraps the array rather than copying it, so the list is fixed-size. A null
		// array throws here before the adapter is notified.
		RelatedBasketListActivity.setBaskets(activity, Arrays.asList(baskets));
		activity.adapter.notifyDataSetChanged();
	}
}
