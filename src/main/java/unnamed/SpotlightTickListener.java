/*
 * Applies each realtime tick from the SpotlightClient to the trading model. The tick first updates
 * the model's stock, then that stock's bids and offers rebuild the buy/sell data, and finally a
 * "stock" property change tells bound views to refresh.
 */
package unnamed;

import android.util.Log;

import com.zallabex.stock.network.realtime.SpotlightClient;
import com.zallabex.stock.network.realtime.model.Tick;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel;

public class SpotlightTickListener implements SpotlightClient.Listener {
	final StockTradingPresentationModel presentationModel;

	public SpotlightTickListener(StockTradingPresentationModel presentationModel) {
		this.presentationModel = presentationModel;
	}

	@Override
	public void onResult(Object result) {
		handleTick((Tick)result);
	}

	public void handleTick(Tick tick) {
		Log.e("spotlight", "Got result back");
		// The tick must update the stock before its bids and offers are read, and the change is
		// fired last so views see the finished state.
		tick.updateStock(StockTradingPresentationModel.stockOf(this.presentationModel));
		StockTradingPresentationModel.applyBuySellDatas(this.presentationModel, StockTradingPresentationModel.stockOf(this.presentationModel).bids, StockTradingPresentationModel.stockOf(this.presentationModel).offers);
		this.presentationModel.firePropertyChange("stock");
	}
}
