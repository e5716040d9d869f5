/*
 * Adapts a StockItemPresentationModel for robobinding item binding. It reports which property
 * names exist. For each name requested, it builds a SimpleProperty from a descriptor and a
 * per-property get/set object that is given this adapter. It exposes only simple properties and
 * declares no data-set properties, event methods or dependencies, so the framework gets empty sets
 * or null for those. The wrapped model goes to the base class and is also kept in a public field.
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

import unnamed.StockItemStateGetSet;
import unnamed.StockItemNameGetSet;
import unnamed.StockItemTradingStateGetSet;
import unnamed.StockItemKeywordVisibilityGetSet;
import unnamed.StockItemStateVisibilityGetSet;
import unnamed.StockItemKeywordGetSet;
import unnamed.StockItemSymbolGetSet;
import unnamed.StockItemLimitDownGetSet;
import unnamed.StockItemRealtimePriceGetSet;
import unnamed.StockItemMinutesChartGetSet;
import unnamed.StockItemLimitUpGetSet;

public class StockItemPresentationModel$$IPM extends AbstractItemPresentationModelObject {
    public final StockItemPresentationModel presentationModel;
    
    public StockItemPresentationModel$$IPM(StockItemPresentationModel presentationModel) {
        super(presentationModel);
        this.presentationModel = presentationModel;
    }
    
    @Override
    public Set<String> propertyNames() {
        // Must list exactly the names tryToCreateProperty handles. Each of these eleven names has
        // one branch below, and each name matches a getter on the model, such as
        // minutesCharSnapshot for getMinutesCharSnapshot.
        return Sets.newHashSet("keyword", "keywordVisibility", "limitDown", "limitUp", "minutesCharSnapshot", "realtimePrice", "state", "stateVisibility", "stockName", "stockSymbol", "tradingState");
    }
    
    @Override
    public Set<String> dataSetPropertyNames() {
        // Empty because the item model has no list-valued properties.
        return Sets.newHashSet();
    }
    
    @Override
    public Set<MethodDescriptor> eventMethods() {
        // Empty because no model methods are bound as view events.
        return Sets.newHashSet();
    }
    
    @Override
    public Map<String, Set<String>> propertyDependencies() {
        // An empty map means a change to one property refreshes no other.
        Map<String, Set<String>> dependencies = Maps.newHashMap();
        return dependencies;
    }
    
    @Override
    public SimpleProperty tryToCreateProperty(String propertyName) {
        // Stays null for any name not matched below. Each match builds one descriptor and one
        // get/set object for that name.
        SimpleProperty property = null;
        
        if (propertyName.equals("state")) {
            // String-typed. The flags true and false declare the property readable but not
            // writable, which fits the getter-only model, and every branch uses the same pair.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            StockItemStateGetSet getSet = new StockItemStateGetSet(this, descriptor);
            property = new SimpleProperty(this, descriptor, getSet);
        } else 
        
        if (propertyName.equals("keywordVisibility")) {
            // Integer because getKeywordVisibility returns an int View visibility constant.
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            StockItemKeywordVisibilityGetSet getSet = new StockItemKeywordVisibilityGetSet(this, descriptor);
            property = new SimpleProperty(this, descriptor, getSet);
        } else 
        
        if (propertyName.equals("stateVisibility")) {
            // Integer for the same reason: getStateVisibility returns a View visibility constant.
            PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
            StockItemStateVisibilityGetSet getSet = new StockItemStateVisibilityGetSet(this, descriptor);
            property = new SimpleProperty(this, descriptor, getSet);
        } else 
        
        if (propertyName.equals("keyword")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            StockItemKeywordGetSet getSet = new StockItemKeywordGetSet(this, descriptor);
            property = new SimpleProperty(this, descriptor, getSet);
        } else 
        
        if (propertyName.equals("stockSymbol")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            StockItemSymbolGetSet getSet = new StockItemSymbolGetSet(this, descriptor);
            property = new SimpleProperty(this, descriptor, getSet);
        } else 
        
        if (propertyName.equals("limitDown")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            StockItemLimitDownGetSet getSet = new StockItemLimitDownGetSet(this, descriptor);
            property = new SimpleProperty(this, descriptor, getSet);
        } else 
        
        if (propertyName.equals("realtimePrice")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            StockItemRealtimePriceGetSet getSet = new StockItemRealtimePriceGetSet(this, descriptor);
            property = new SimpleProperty(this, descriptor, getSet);
        } else 
        
        if (propertyName.equals("minutesCharSnapshot")) {
            // Bound under the name minutesCharSnapshot, which differs from the get/set class name.
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            StockItemMinutesChartGetSet getSet = new StockItemMinutesChartGetSet(this, descriptor);
            property = new SimpleProperty(this, descriptor, getSet);
        } else 
        
        if (propertyName.equals("limitUp")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            StockItemLimitUpGetSet getSet = new StockItemLimitUpGetSet(this, descriptor);
            property = new SimpleProperty(this, descriptor, getSet);
        } else 
        
        if (propertyName.equals("stockName")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            StockItemNameGetSet getSet = new StockItemNameGetSet(this, descriptor);
            property = new SimpleProperty(this, descriptor, getSet);
        } else 
        
        if (propertyName.equals("tradingState")) {
            PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
            StockItemTradingStateGetSet getSet = new StockItemTradingStateGetSet(this, descriptor);
            property = new SimpleProperty(this, descriptor, getSet);
        }
        
        return property;
    }
    
    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
        // Always null, since no data-set properties are declared.
        DataSetProperty property = null;
        
        return property;
    }
    
    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
        // Always null, matching the empty eventMethods set.
        Function function = null;
        
        return function;
    }
}
