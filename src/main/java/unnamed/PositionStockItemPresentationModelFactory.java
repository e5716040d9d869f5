/*
 * Supplies RoboBinding with the item presentation model for each row of the position list. Unlike
 * the buy/sell factory, it builds the item model itself and never consults the trading model it
 * holds.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel;
import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.itempresentationmodel.RefreshableItemPresentationModel;
import org.robobinding.itempresentationmodel.RefreshableItemPresentationModelFactory;

public class PositionStockItemPresentationModelFactory implements RefreshableItemPresentationModelFactory {
	final StockTradingPresentationModel$$PM presentationModel;

	public PositionStockItemPresentationModelFactory(StockTradingPresentationModel$$PM presentationModel) {
		this.presentationModel = presentationModel;
	}

	@Override
	public RefreshableItemPresentationModel create(int itemViewType) {
		// itemViewType is ignored. Each call returns a new wrapper around a new
		// PositionStockItemPresentationModel, so rows share no item state.
		return new PositionStockItemPresentationModel$$IPM(new PositionStockItemPresentationModel());
	}
}
