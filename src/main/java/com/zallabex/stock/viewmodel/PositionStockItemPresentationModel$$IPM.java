/*
 * Exposes the position-row model to RoboBinding as a read-only binding object. propertyNames lists
 * the bindable names, and tryToCreateProperty builds a SimpleProperty for whichever of them the
 * binder asks for. Each property is described as readable but not writable. The type is String for
 * all of them except keywordVisibility, stateVisibility and textColor, which are Integer. The row
 * declares no data-set properties, no event methods and no dependencies between properties, so the
 * other three factory methods have nothing to build.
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

import unnamed.StockSymbolGetSet;
import unnamed.PositionTextColorGetSet;
import unnamed.TodayProfitlossPercentGetSet;
import unnamed.LimitUpGetSet;
import unnamed.RealtimePriceGetSet;
import unnamed.PositionGetSet;
import unnamed.LimitDownGetSet;
import unnamed.TodayProfitlossGetSet;
import unnamed.PositionStateVisibility;
import unnamed.PositionStockName;
import unnamed.PositionTradingState;
import unnamed.PositionMinutesCharSnapshot;
import unnamed.PositionAvailable;
import unnamed.PositionKeywordVisibility;
import unnamed.PositionAverageCost;
import unnamed.PositionMarketValue;
import unnamed.PositionState;
import unnamed.PositionKeyword;

public class PositionStockItemPresentationModel$$IPM extends AbstractItemPresentationModelObject {
  /**
   * Public and final, so one wrapper stays tied to one row model for its whole life. The wrapper
   * itself, not this model, is handed to every accessor object built in tryToCreateProperty.
   */
  public final PositionStockItemPresentationModel presentationModel;

  /**
   * The same model instance goes to both the superclass and the field, so the two always refer to
   * one object.
   */
  public PositionStockItemPresentationModel$$IPM(PositionStockItemPresentationModel presentationModel) {
    super(presentationModel);
    this.presentationModel = presentationModel;
  }

  @Override
  public Set<String> propertyNames() {
    // A fresh set is built on every call. Every name here needs a matching branch in
    // tryToCreateProperty, or asking for it yields null. The two currently line up one to one,
    // with eighteen names each.
    return Sets.newHashSet("averageCost", "keyword", "keywordVisibility", "limitDown", "limitUp", "marketValue", "minutesCharSnapshot", "position", "positionAvailable", "realtimePrice", "state", "stateVisibility", "stockName", "stockSymbol", "textColor", "todayProfitloss", "todayProfitlossPercent", "tradingState");
  }

  @Override
  public Set<String> dataSetPropertyNames() {
    // Empty because the row binds no lists, which is why tryToCreateDataSetProperty can return
    // null unconditionally.
    return Sets.newHashSet();
  }

  @Override
  public Set<MethodDescriptor> eventMethods() {
    // No event methods are declared, consistent with tryToCreateFunction always returning null.
    return Sets.newHashSet();
  }

  @Override
  public Map<String, Set<String>> propertyDependencies() {
    // No property is declared to depend on another, so a change notification for one name does not
    // cause any other bound name to be reread.
    return Maps.newHashMap();
  }

  /**
   * Compares the requested name with each bindable property in turn using equals, so the lookup is
   * case-sensitive and linear. The first match builds a descriptor, then an accessor object that
   * receives this wrapper and that descriptor, and returns a SimpleProperty joining the three. A
   * null propertyName throws NullPointerException at the first equals call.
   */
  @Override
  public SimpleProperty tryToCreateProperty(String propertyName) {
    if (propertyName.equals("stockSymbol")) {
      // The two flags after the name mark the property readable but not writable, so a view can
      // read it but cannot push a value back. Every branch in this method uses the same pair.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      StockSymbolGetSet stockSymbolGetSet = new StockSymbolGetSet(this, descriptor);
      return new SimpleProperty(this, descriptor, stockSymbolGetSet);
    }
    if (propertyName.equals("tradingState")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      PositionTradingState positionTradingState = new PositionTradingState(this, descriptor);
      return new SimpleProperty(this, descriptor, positionTradingState);
    }
    if (propertyName.equals("minutesCharSnapshot")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      PositionMinutesCharSnapshot positionMinutesCharSnapshot = new PositionMinutesCharSnapshot(this, descriptor);
      return new SimpleProperty(this, descriptor, positionMinutesCharSnapshot);
    }
    if (propertyName.equals("positionAvailable")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      PositionAvailable positionAvailable = new PositionAvailable(this, descriptor);
      return new SimpleProperty(this, descriptor, positionAvailable);
    }
    if (propertyName.equals("keywordVisibility")) {
      // keywordVisibility is declared as Integer, like stateVisibility and textColor, while every
      // other branch declares String. The declared class is the type the binder sees for the
      // property.
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
      PositionKeywordVisibility positionKeywordVisibility = new PositionKeywordVisibility(this, descriptor);
      return new SimpleProperty(this, descriptor, positionKeywordVisibility);
    }
    if (propertyName.equals("averageCost")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      PositionAverageCost positionAverageCost = new PositionAverageCost(this, descriptor);
      return new SimpleProperty(this, descriptor, positionAverageCost);
    }
    if (propertyName.equals("marketValue")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      PositionMarketValue positionMarketValue = new PositionMarketValue(this, descriptor);
      return new SimpleProperty(this, descriptor, positionMarketValue);
    }
    if (propertyName.equals("state")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      PositionState positionState = new PositionState(this, descriptor);
      return new SimpleProperty(this, descriptor, positionState);
    }
    if (propertyName.equals("keyword")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      PositionKeyword positionKeyword = new PositionKeyword(this, descriptor);
      return new SimpleProperty(this, descriptor, positionKeyword);
    }
    if (propertyName.equals("textColor")) {
      // The Integer type here pairs with getTextColor in the row model, which returns an int from
      // ColorUtils.
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
      PositionTextColorGetSet positionTextColorGetSet = new PositionTextColorGetSet(this, descriptor);
      return new SimpleProperty(this, descriptor, positionTextColorGetSet);
    }
    if (propertyName.equals("todayProfitlossPercent")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      TodayProfitlossPercentGetSet todayProfitlossPercentGetSet = new TodayProfitlossPercentGetSet(this, descriptor);
      return new SimpleProperty(this, descriptor, todayProfitlossPercentGetSet);
    }
    if (propertyName.equals("limitUp")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      LimitUpGetSet limitUpGetSet = new LimitUpGetSet(this, descriptor);
      return new SimpleProperty(this, descriptor, limitUpGetSet);
    }
    if (propertyName.equals("realtimePrice")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      RealtimePriceGetSet realtimePriceGetSet = new RealtimePriceGetSet(this, descriptor);
      return new SimpleProperty(this, descriptor, realtimePriceGetSet);
    }
    if (propertyName.equals("position")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      PositionGetSet positionGetSet = new PositionGetSet(this, descriptor);
      return new SimpleProperty(this, descriptor, positionGetSet);
    }
    if (propertyName.equals("limitDown")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      LimitDownGetSet limitDownGetSet = new LimitDownGetSet(this, descriptor);
      return new SimpleProperty(this, descriptor, limitDownGetSet);
    }
    if (propertyName.equals("todayProfitloss")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      TodayProfitlossGetSet todayProfitlossGetSet = new TodayProfitlossGetSet(this, descriptor);
      return new SimpleProperty(this, descriptor, todayProfitlossGetSet);
    }
    if (propertyName.equals("stateVisibility")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
      PositionStateVisibility positionStateVisibility = new PositionStateVisibility(this, descriptor);
      return new SimpleProperty(this, descriptor, positionStateVisibility);
    }
    if (propertyName.equals("stockName")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      PositionStockName positionStockName = new PositionStockName(this, descriptor);
      return new SimpleProperty(this, descriptor, positionStockName);
    }
    // Any name not matched above, including a misspelled or differently cased one, falls through
    // to null.
    return null;
  }

  @Override
  public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
    // Always null, because dataSetPropertyNames is empty.
    return null;
  }

  @Override
  public Function tryToCreateFunction(MethodDescriptor descriptor) {
    // Always null, because the row declares no event methods.
    return null;
  }
}
