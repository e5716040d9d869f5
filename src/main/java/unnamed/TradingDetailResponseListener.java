/*
 * Handles the trading detail response. It stores the detail on the trading model first, then
 * passes the detail's order types to applyTradingTypes so the model can rebuild its trading-type
 * choices.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.network.model.StockTradingDetail;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel;

public class TradingDetailResponseListener implements Response.Listener {
	final StockTradingPresentationModel presentationModel;

	public TradingDetailResponseListener(StockTradingPresentationModel presentationModel) {
		this.presentationModel = presentationModel;
	}

	@Override
	public void onResponse(Object response) {
		handleTradingDetail((StockTradingDetail)response);
	}

	public void handleTradingDetail(StockTradingDetail detail) {
		this.presentationModel.setTradingDetail(detail);
		// orderTypes is read only after the detail is stored, so a null response reaches
		// setTradingDetail before this line dereferences it.
		StockTradingPresentationModel.applyTradingTypes(this.presentationModel, detail.orderTypes);
	}
}
