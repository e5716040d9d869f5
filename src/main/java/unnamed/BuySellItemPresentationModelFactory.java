/*
 * Supplies RoboBinding with one item presentation model per row of the buy/sell list. For each row
 * it asks the trading model for a new item model and wraps it in the refreshable item wrapper.
 */
package unnamed;

import com.zallabex.stock.viewmodel.BuySellItemPresentationModel$$IPM;
import com.zallabex.stock.viewmodel.StockTradingPresentationModel$$PM;

import org.robobinding.itempresentationmodel.RefreshableItemPresentationModel;
import org.robobinding.itempresentationmodel.RefreshableItemPresentationModelFactory;

public class BuySellItemPresentationModelFactory implements RefreshableItemPresentationModelFactory {
	final StockTradingPresentationModel$$PM presentationModel;

	public BuySellItemPresentationModelFactory(StockTradingPresentationModel$$PM presentationModel) {
		this.presentationModel = presentationModel;
	}

	@Override
	public RefreshableItemPresentationModel create(int itemViewType) {
		// itemViewType is ignored, so every row gets the same kind of item model whatever view
		// type the list asks for.
		return new BuySellItemPresentationModel$$IPM(this.presentationModel.presentationModel.createBuySellItemPresentationModel());
	}
}
