/*
 * Describes BuySellItemPresentationModel to RoboBinding as an item model, one instance per row. It
 * names nine properties and declares no list properties, no event methods and no dependencies.
 * When asked for a name, tryToCreateProperty builds a value model around this object. With no
 * dependencies declared, a change to one property never cascades to another.
 */
package com.zallabex.stock.viewmodel;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

import org.robobinding.function.Function;
import org.robobinding.function.MethodDescriptor;
import org.robobinding.presentationmodel.AbstractItemPresentationModelObject;
import org.robobinding.property.DataSetProperty;
import org.robobinding.property.PropertyDescriptor;
import org.robobinding.property.SimpleProperty;

import unnamed.BlankGetSet;
import unnamed.BuySellDataGetSet;
import unnamed.CountGetSet;
import unnamed.NeedDownSpacingGetSet;
import unnamed.NeedUpSpacingGetSet;
import unnamed.PriceGetSet;
import unnamed.TextColorGetSet;
import unnamed.TextSizeGetSet;
import unnamed.TitleGetSet;

public class BuySellItemPresentationModel$$IPM extends AbstractItemPresentationModelObject {
    /**
     * The item model that every value model below is built around.
     */
    public final BuySellItemPresentationModel presentationModel;

    public BuySellItemPresentationModel$$IPM(BuySellItemPresentationModel presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    public Set<String> propertyNames() {
        // Each name must match a branch in tryToCreateProperty, or the lookup returns null.
        return Sets.newHashSet("blank", "buySellData", "count", "needDownSpacing", "needUpSpacing", "price", "textColor", "textSize", "title");
    }

    public Set<String> dataSetPropertyNames() {
        return Sets.newHashSet();
    }

    public Set<MethodDescriptor> eventMethods() {
        // Empty, and tryToCreateFunction returns null to match: rows bind no events.
        return Sets.newHashSet();
    }

    public Map<String, Set<String>> propertyDependencies() {
        // Empty because no getter of the item model declares a dependency.
        Map<String, Set<String>> result = Maps.newHashMap();
        return result;
    }

    /**
     * Exact name match. The two flags mean readable and writable and follow the item model: most
     * properties have only a getter, textSize has both a getter and a setter, and blank has only a
     * setter.
     */
    public SimpleProperty tryToCreateProperty(String name) {
        if (name.equals("needUpSpacing")) {
            // Integer holds the int spacing value, which is 0 or 8.
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, name, true, false);
            NeedUpSpacingGetSet valueModel = new NeedUpSpacingGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("count")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, false);
            CountGetSet valueModel = new CountGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("needDownSpacing")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, name, true, false);
            NeedDownSpacingGetSet valueModel = new NeedDownSpacingGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("textSize")) {
            // The only property that is both read and written, through setTextSize and
            // getTextSize.
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, name, true, true);
            TextSizeGetSet valueModel = new TextSizeGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("price")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, false);
            PriceGetSet valueModel = new PriceGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("title")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, true, false);
            TitleGetSet valueModel = new TitleGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("blank")) {
            // Write-only: setBlank replaces the placeholder shown for a zero price or count, and
            // there is no getter.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, name, false, true);
            BlankGetSet valueModel = new BlankGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("textColor")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, name, true, false);
            TextColorGetSet valueModel = new TextColorGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else if (name.equals("buySellData")) {
            // Exposes the raw row data read-only, typed by the nested class in
            // StockTradingPresentationModel.
            PropertyDescriptor descriptor = createPropertyDescriptor(StockTradingPresentationModel.BuySellData.class, name, true, false);
            BuySellDataGetSet valueModel = new BuySellDataGetSet(this, descriptor);
            return new SimpleProperty(this, descriptor, valueModel);
        } else return null;
    }

    public DataSetProperty tryToCreateDataSetProperty(String name) {
        return null;
    }

    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        return null;
    }
}
