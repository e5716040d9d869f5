/*
 * Error callback for loading related baskets. It does nothing, so no message appears and the
 * activity's list is left unchanged.
 */
package unnamed;

import com.zallabex.stock.RelatedBasketListActivity;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;

public class RelatedBasketsErrorListener implements HttpManager.ErrorListener {

	final RelatedBasketListActivity activity;

	public RelatedBasketsErrorListener(RelatedBasketListActivity activity) {
		this.activity = activity;
	}

	@Override public void onErrorResponse(APIError error) {

	}
}
