/*
 * Read-only String property that exposes a position row's keyword. It reads the keyword through
 * the wrapper's presentationModel field on each request.
 */
package unnamed;

import com.zallabex.stock.viewmodel.PositionStockItemPresentationModel$$IPM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class PositionKeyword extends AbstractGetSet<String> {
    final PositionStockItemPresentationModel$$IPM presentationModel;

    public PositionKeyword(PositionStockItemPresentationModel$$IPM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    /**
     * The value comes back unchanged from the item model's getKeyword, so null there means null
     * here.
     */
    @Override
    public String getValue() {
        return this.getKeyword();
    }

    public String getKeyword() {
        return presentationModel.presentationModel.getKeyword();
    }
}
