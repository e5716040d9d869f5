/*
 * Binding function that passes a list item click from the view to the wrapped search model.
 */
package unnamed;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import org.robobinding.function.Function;
import org.robobinding.widget.adapterview.ItemClickEvent;

public class StockItemClickAction implements Function {
    final SearchStockPresentationModel$$PM presentationModel;

    public StockItemClickAction(SearchStockPresentationModel$$PM presentationModel) {
        this.presentationModel = presentationModel;
    }

    /**
     * The first argument is cast to ItemClickEvent. Calling with no arguments throws
     * ArrayIndexOutOfBoundsException, and passing any other type throws ClassCastException.
     */
    @Override
    public Object call(Object... args) {
        presentationModel.presentationModel.onStockItemClick((ItemClickEvent)args[0]);
        return null;
    }
}
