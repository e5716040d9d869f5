/*
 * Two-way binding property for the search keyword. Reads and writes both go straight to the search
 * model inside the wrapper, so the view and the model share one keyword value and no copy is kept
 * here.
 */
package unnamed;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class KeywordProperty extends AbstractGetSet<String> {
    final SearchStockPresentationModel$$PM presentationModel;

    public KeywordProperty(SearchStockPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public String getValue() {
        return this.getKeyword();
    }

    /**
     * The string passes through unchanged, so null or empty text reaches the model's setKeyword as
     * it is.
     */
    @Override
    public void setValue(String value) {
        this.setKeyword(value);
    }

    public String getKeyword() {
        return presentationModel.presentationModel.getKeyword();
    }

    public void setKeyword(String keyword) {
        presentationModel.presentationModel.setKeyword(keyword);
    }
}
