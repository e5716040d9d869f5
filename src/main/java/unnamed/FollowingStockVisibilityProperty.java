/*
 * Read-only binding property that exposes the wrapped search model's following-stock visibility as
 * an Integer. getValue delegates to getFollowingStockVisibility, which reads the inner model on
 * every call, so this class caches nothing.
 */
package unnamed;

import com.zallabex.stock.viewmodel.SearchStockPresentationModel$$PM;

import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.PropertyDescriptor;

public class FollowingStockVisibilityProperty extends AbstractGetSet<Integer> {
    final SearchStockPresentationModel$$PM presentationModel;

    public FollowingStockVisibilityProperty(SearchStockPresentationModel$$PM presentationModel, PropertyDescriptor propertyDescriptor) {
        super(propertyDescriptor);
        this.presentationModel = presentationModel;
    }

    @Override
    public Integer getValue() {
        return this.getFollowingStockVisibility();
    }

    public Integer getFollowingStockVisibility() {
        return presentationModel.presentationModel.getFollowingStockVisibility();
    }
}
