/*
 * Factory that supplies item presentation models for the rows of the search stock list.
 */
package unnamed;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;
import com.zallabex.stock.viewmodel.StockItemPresentationModel;
import com.zallabex.stock.viewmodel.StockItemPresentationModel$$IPM;

import org.robobinding.itempresentationmodel.RefreshableItemPresentationModel;
import org.robobinding.itempresentationmodel.RefreshableItemPresentationModelFactory;

public class StockItemFactory implements RefreshableItemPresentationModelFactory {
    final SearchStockPresentationModel$$PM presentationModel;

    public StockItemFactory(SearchStockPresentationModel$$PM presentationModel) {
        this.presentationModel = presentationModel;
    }

    /**
     * itemViewType is ignored, so every view type gets the same kind of item model. Each call
     * builds a new StockItemPresentationModel wrapped in its IPM class, so rows never share an
     * instance.
     */
    @Override
    public RefreshableItemPresentationModel create(int itemViewType) {
        return new StockItemPresentationModel$$IPM(new StockItemPresentationModel());
    }
}
