/*
 * Registers a RoboBinding one-way attribute so that a presentation model property drives a view's
 * selected state.
 */
package unnamed;

import android.view.View;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;
import org.robobinding.viewbinding.BindingAttributeMappings;
import org.robobinding.viewbinding.ViewBinding;

/**
 * Adds the one-way property "selected" to every View (ZallaBexApplication's binder factory).
 */
public class SelectedViewBinding implements ViewBinding<View> {
    @Override
    public void mapBindingAttributes(BindingAttributeMappings<View> mappings) {
        mappings.mapOneWayProperty(SelectedAttribute.class, "selected");
    }

    public static class SelectedAttribute implements OneWayPropertyViewAttribute<View, Boolean> {
        @Override
        public void updateView(View view, Boolean newValue) {
            // newValue is unboxed for setSelected, so the bound property must not be null.
            view.setSelected(newValue);
        }
    }
}
