/*
 * Registers a RoboBinding one-way binding so a presentation model's Float property can drive a
 * TextView's text size.
 */
package unnamed;

import android.widget.TextView;

import org.robobinding.viewattribute.property.OneWayPropertyViewAttribute;
import org.robobinding.viewbinding.BindingAttributeMappings;
import org.robobinding.viewbinding.ViewBinding;

/**
 * Adds the one-way property "textSize" to every TextView (ZallaBexApplication's binder factory).
 */
public class TextSizeViewBinding implements ViewBinding<TextView> {
    @Override
    public void mapBindingAttributes(BindingAttributeMappings<TextView> mappings) {
        mappings.mapOneWayProperty(TextSizeAttribute.class, "textSize");
    }

    public static class TextSizeAttribute implements OneWayPropertyViewAttribute<TextView, Float> {
        @Override
        public void updateView(TextView view, Float newValue) {
            // setTextSize with a single float argument uses scaled pixel units, so a bound value
            // of 14 gives 14sp text.
            view.setTextSize(newValue);
        }
    }
}
