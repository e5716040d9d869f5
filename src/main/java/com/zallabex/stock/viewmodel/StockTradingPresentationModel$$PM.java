/*
 * Gives the data-binding library a by-name view of StockTradingPresentationModel. It declares
 * which single-value properties, list properties and event methods the model exposes. It also
 * declares which derived properties go stale when another property changes. The library reads the
 * three name sets and the dependency map first, then calls tryToCreateProperty,
 * tryToCreateDataSetProperty or tryToCreateFunction for a given name. Each factory walks a fixed
 * chain of exact-match branches and returns null when no branch matches. Every accessor, item
 * factory and function is constructed with this wrapper, not with the bare model.
 */
package com.zallabex.stock.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zallabex.stock.network.model.Account;
import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.network.model.StockTradingDetail;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robobinding.annotation.PreInitializingViews;
import org.robobinding.function.Function;
import org.robobinding.function.MethodDescriptor;
import org.robobinding.presentationmodel.AbstractPresentationModelObject;
import org.robobinding.property.DataSetProperty;
import org.robobinding.property.ListDataSet;
import org.robobinding.property.PropertyDescriptor;
import org.robobinding.property.SimpleProperty;
import org.robobinding.widget.adapterview.ItemClickEvent;

import unnamed.StockTradingDirectionGetSet;
import unnamed.StockTradingTypeGetSet;
import unnamed.StockTradingAmountValidIntegerGetSet;
import unnamed.StockTradingBuySellModelsGetSet;
import unnamed.StockTradingAmountValidGetSet;
import unnamed.StockTradingResultListenerGetSet;
import unnamed.StockTradingSellAmountGetSet;
import unnamed.StockTradingSymbolGetSet;
import unnamed.StockTradingSwitchProfitLossVisibilityGetSet;
import unnamed.StockTradingButtonBackgroundGetSet;
import unnamed.StockTradingStockIdGetSet;
import unnamed.StockTradingNameGetSet;
import unnamed.StockTradingAccountGetSet;
import unnamed.StockTradingEditPriceGetSet;
import unnamed.StockTradingLimitUpGetSet;
import unnamed.StockTradingAmountGetSet;
import unnamed.StockTradingLimitDownGetSet;
import unnamed.StockTradingTypesGetSet;
import unnamed.StockTradingPriceChangeColorGetSet;
import unnamed.StockTradingStockGetSet;
import unnamed.StockTradingAccountDetailGetSet;
import unnamed.TradingPropertyEventListenerBinding;
import unnamed.TradingDetailBinding;
import unnamed.LimitDownTextColorBinding;
import unnamed.TradingPriceBinding;
import unnamed.ContextBinding;
import unnamed.TradingDirectionBinding;
import unnamed.CurrentPriceChangePercentBinding;
import unnamed.TradingTypeBinding;
import unnamed.BuyPriceBinding;
import unnamed.LimitUpTextColorBinding;
import unnamed.BuySellDatasBinding;
import unnamed.BuySellItemPresentationModelFactory;
import unnamed.BuySellUpdateListenerBinding;
import unnamed.PositionStocksBinding;
import unnamed.PositionStockItemPresentationModelFactory;
import unnamed.PlusPriceFunction;
import unnamed.StockTradingOnResumeFunction;
import unnamed.PositionItemClickFunction;
import unnamed.StockTradingOnDestroyFunction;
import unnamed.TradeFunction;
import unnamed.FetchPositionStocksFunction;
import unnamed.StockTradingVerifyFunction;
import unnamed.RepeatTaskFunction;
import unnamed.BuyAmountBinding;
import unnamed.StockTradingOnCreateFunction;
import unnamed.FetchTradingDetailFunction;
import unnamed.FetchStockDetailFunction;
import unnamed.MinusPriceFunction;
import unnamed.StockTradingOnPauseFunction;
import unnamed.CurrentPriceBinding;
import unnamed.RequestListenerBinding;
import unnamed.SellPriceBinding;
import unnamed.CurrentPriceChangeBinding;

/**
 * Extends the library's abstract presentation-model object, whose createPropertyDescriptor,
 * createDataSetPropertyDescriptor and createMethodDescriptor helpers every factory below relies
 * on.
 */
public class StockTradingPresentationModel$$PM extends AbstractPresentationModelObject {
  /**
   * The wrapped model, public so any code holding this wrapper can call the model's getters,
   * setters and event methods directly.
   */
  public final StockTradingPresentationModel presentationModel;
  public StockTradingPresentationModel$$PM(StockTradingPresentationModel presentationModel) {
    // The superclass and this field receive the same instance, so both refer to one model object.
    super(presentationModel);
    this.presentationModel = presentationModel;
  }
  /**
   * Names of the single-value properties, and each has a matching branch in tryToCreateProperty.
   * Adding a getter or setter to the model means adding its name here and a branch there.
   */
  public Set<String> propertyNames() {
    return Sets.newHashSet("account", "accountDetail", "buttonBackground", "buyAmount", "buyPrice", "buySellDataModels", "buySellUpdateEventListener", "context", "currentPrice", "currentPriceChange", "currentPriceChangePercent", "isEditPrice", "limitDown", "limitDownTextColor", "limitUp", "limitUpTextColor", "priceChangeColor", "requestListener", "sellAmount", "sellPrice", "stock", "stockId", "stockName", "stockSymbol", "switchProfitLossVisibility", "tradingAmount", "tradingAmountValid", "tradingAmountValidInteger", "tradingDetail", "tradingDirection", "tradingDirectionText", "tradingPrice", "tradingPropertyEventListener", "tradingResultEventListener", "tradingType", "tradingTypeText", "tradingTypes");
  }
  /**
   * The two list-valued properties, built by tryToCreateDataSetProperty. They do not appear in
   * propertyNames.
   */
  public Set<String> dataSetPropertyNames() {
    return Sets.newHashSet("buySellDatas", "positionStocks");
  }
  /**
   * A descriptor pairs a method name with its parameter types. onPositionItemClick and verify are
   * the only ones that take an argument, and tryToCreateFunction builds identical descriptors so
   * its equality checks match these.
   */
  public Set<MethodDescriptor> eventMethods() {
    return Sets.newHashSet(
        createMethodDescriptor("plusPrice"), 
        createMethodDescriptor("onResume"), 
        createMethodDescriptor("onPositionItemClick", ItemClickEvent.class), 
        createMethodDescriptor("onDestroy"), 
        createMethodDescriptor("trade"), 
        createMethodDescriptor("fetchPositionStocks"), 
        createMethodDescriptor("verify", BasePresentationModel.VerifyResultListener.class), 
        createMethodDescriptor("onRepeatTask"), 
        createMethodDescriptor("onCreate"), 
        createMethodDescriptor("fetchTradingDetail"), 
        createMethodDescriptor("fetchStockDetail"), 
        createMethodDescriptor("minusPrice"), 
        createMethodDescriptor("onPause"));
  }
  /**
   * Maps each derived property to the properties whose change makes it stale, matching the
   * DependsOnStateOf annotations on the model's getters. For example, when the model fires
   * "stock", stockName, limitUp, limitDown, tradingPrice, tradingAmount and the other stock-keyed
   * entries are treated as changed too.
   */
  public Map<String, Set<String>> propertyDependencies() {
    Map<String, Set<String>> dependencyMap = Maps.newHashMap();
    // A data-set name can be a source: updateBuySellDatas in the model fires "buySellDatas", and
    // that single event reaches sellAmount, sellPrice, buyPrice and buyAmount.
    dependencyMap.put("sellAmount", Sets.newHashSet("buySellDatas"));
    dependencyMap.put("tradingDirectionText", Sets.newHashSet("tradingDirection"));
    dependencyMap.put("sellPrice", Sets.newHashSet("buySellDatas"));
    dependencyMap.put("buyPrice", Sets.newHashSet("buySellDatas"));
    dependencyMap.put("limitDownTextColor", Sets.newHashSet("stock"));
    // currentPrice is keyed on tradingDetail as well as stock. The model reads the detail's
    // realtime price first and falls back to the stock's.
    dependencyMap.put("currentPrice", Sets.newHashSet("stock", "tradingDetail"));
    dependencyMap.put("limitDown", Sets.newHashSet("stock"));
    dependencyMap.put("stockName", Sets.newHashSet("stock"));
    dependencyMap.put("currentPriceChange", Sets.newHashSet("stock"));
    // Keyed on "account" because the model's setAccount fires that name after storing a new
    // account detail, which changes the cash figure the count is computed from.
    dependencyMap.put("tradingAmountValid", Sets.newHashSet("stock", "account", "tradingDetail"));
    dependencyMap.put("limitUp", Sets.newHashSet("stock"));
    dependencyMap.put("stockSymbol", Sets.newHashSet("stock"));
    dependencyMap.put("tradingAmount", Sets.newHashSet("stock"));
    dependencyMap.put("priceChangeColor", Sets.newHashSet("stock"));
    dependencyMap.put("limitUpTextColor", Sets.newHashSet("stock"));
    dependencyMap.put("tradingTypeText", Sets.newHashSet("tradingType"));
    dependencyMap.put("currentPriceChangePercent", Sets.newHashSet("stock"));
    dependencyMap.put("tradingPrice", Sets.newHashSet("stock"));
    dependencyMap.put("buyAmount", Sets.newHashSet("buySellDatas"));
    // buttonBackground and tradingDirectionText both follow tradingDirection, so one
    // setTradingDirection call refreshes the button's look and its label together.
    dependencyMap.put("buttonBackground", Sets.newHashSet("tradingDirection"));
    return dependencyMap;
  }
  /**
   * Builds the SimpleProperty for one name by pairing a descriptor with an accessor object built
   * from this wrapper. The two booleans given to createPropertyDescriptor are readable and
   * writable, and they match the model's members. stockId, stock, tradingAmount, tradingPrice,
   * tradingDirection, tradingType, isEditPrice and tradingDetail have a getter and a setter. The
   * four listener properties and context are write-only.
   */
  public SimpleProperty tryToCreateProperty(String propertyName) {
    // Stays null when no branch matches, which includes both data-set names. Names are compared
    // with case-sensitive String.equals.
    SimpleProperty property = null;
    if(propertyName.equals("tradingDirectionText")) {
      // Read-only, since the model has only getTradingDirectionText, which is derived from
      // tradingDirection.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      StockTradingDirectionGetSet getSet = new StockTradingDirectionGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("stockName")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      StockTradingNameGetSet getSet = new StockTradingNameGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("tradingDetail")) {
      // Typed with the model's StockTradingDetail. A write goes through setTradingDetail, which
      // also rebuilds the order-book rows and notifies the buy/sell listener.
      PropertyDescriptor descriptor = createPropertyDescriptor(StockTradingDetail.class, propertyName, true, true);
      TradingDetailBinding getSet = new TradingDetailBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("buySellUpdateEventListener")) {
      // Write-only: the model has setBuySellUpdateEventListener but no getter. The descriptor
      // therefore carries the listener interface type with readable set to false.
      PropertyDescriptor descriptor = createPropertyDescriptor(StockTradingPresentationModel.BuySellUpdateListener.class, propertyName, false, true);
      BuySellUpdateListenerBinding getSet = new BuySellUpdateListenerBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("buyAmount")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      BuyAmountBinding getSet = new BuyAmountBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("currentPrice")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      CurrentPriceBinding getSet = new CurrentPriceBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("requestListener")) {
      // The listener type is nested in BasePresentationModel. Like the other listener properties
      // here, it can only be set.
      PropertyDescriptor descriptor = createPropertyDescriptor(BasePresentationModel.RequestListener.class, propertyName, false, true);
      RequestListenerBinding getSet = new RequestListenerBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("sellPrice")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      SellPriceBinding getSet = new SellPriceBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("currentPriceChange")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      CurrentPriceChangeBinding getSet = new CurrentPriceChangeBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("tradingTypeText")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      StockTradingTypeGetSet getSet = new StockTradingTypeGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("tradingAmountValidInteger")) {
      // Integer form of the same count that tradingAmountValid returns as text, because the
      // model's getTradingAmountValid is String.valueOf of this value.
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
      StockTradingAmountValidIntegerGetSet getSet = new StockTradingAmountValidIntegerGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("buySellDataModels")) {
      // Declared with the raw List class because a descriptor holds a Class object. The model
      // builds a new list of item models on every read of this property.
      PropertyDescriptor descriptor = createPropertyDescriptor(List.class, propertyName, true, false);
      StockTradingBuySellModelsGetSet getSet = new StockTradingBuySellModelsGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("tradingAmountValid")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      StockTradingAmountValidGetSet getSet = new StockTradingAmountValidGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("tradingResultEventListener")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(StockTradingPresentationModel.TradingResultListener.class, propertyName, false, true);
      StockTradingResultListenerGetSet getSet = new StockTradingResultListenerGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("sellAmount")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      StockTradingSellAmountGetSet getSet = new StockTradingSellAmountGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("stockSymbol")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      StockTradingSymbolGetSet getSet = new StockTradingSymbolGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("switchProfitLossVisibility")) {
      // An Integer carrying an android View visibility constant; the model's getter returns
      // View.GONE.
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
      StockTradingSwitchProfitLossVisibilityGetSet getSet = new StockTradingSwitchProfitLossVisibilityGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("buttonBackground")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(Drawable.class, propertyName, true, false);
      StockTradingButtonBackgroundGetSet getSet = new StockTradingButtonBackgroundGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("stockId")) {
      // Writable so a binding can set the id. The model's setter then requests stock detail only
      // when the id differs from the current one.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      StockTradingStockIdGetSet getSet = new StockTradingStockIdGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("account")) {
      // Read-only because the model's setAccount takes two arguments (account detail and account)
      // and so cannot serve as this property's setter.
      PropertyDescriptor descriptor = createPropertyDescriptor(Account.class, propertyName, true, false);
      StockTradingAccountGetSet getSet = new StockTradingAccountGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("isEditPrice")) {
      // Readable and writable, but the model also changes it itself on every setTradingType call.
      PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, propertyName, true, true);
      StockTradingEditPriceGetSet getSet = new StockTradingEditPriceGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("limitUp")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      StockTradingLimitUpGetSet getSet = new StockTradingLimitUpGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("tradingAmount")) {
      // Exchanged as String in both directions, while the model stores a long parsed from the
      // text.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      StockTradingAmountGetSet getSet = new StockTradingAmountGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("limitDown")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      StockTradingLimitDownGetSet getSet = new StockTradingLimitDownGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("tradingTypes")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(List.class, propertyName, true, false);
      StockTradingTypesGetSet getSet = new StockTradingTypesGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("priceChangeColor")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
      StockTradingPriceChangeColorGetSet getSet = new StockTradingPriceChangeColorGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("stock")) {
      // Readable and writable; the model's setter ignores a stock whose id equals the current
      // stock's id.
      PropertyDescriptor descriptor = createPropertyDescriptor(Stock.class, propertyName, true, true);
      StockTradingStockGetSet getSet = new StockTradingStockGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("accountDetail")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(AccountDetail.class, propertyName, true, false);
      StockTradingAccountDetailGetSet getSet = new StockTradingAccountDetailGetSet(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("tradingPropertyEventListener")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(StockTradingPresentationModel.TradingPropertyChangeListener.class, propertyName, false, true);
      TradingPropertyEventListenerBinding getSet = new TradingPropertyEventListenerBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("limitDownTextColor")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
      LimitDownTextColorBinding getSet = new LimitDownTextColorBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("tradingPrice")) {
      // A write reaches setTradingPrice, which drops the value when the current order type does
      // not allow price editing.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      TradingPriceBinding getSet = new TradingPriceBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("context")) {
      // Write-only, and the model's button-background getter loads its drawables through this
      // context.
      PropertyDescriptor descriptor = createPropertyDescriptor(Context.class, propertyName, false, true);
      ContextBinding getSet = new ContextBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("tradingDirection")) {
      // An Integer carrying the model's int direction, which is TRADING_BUY (0) or TRADING_SELL
      // (1).
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, true);
      TradingDirectionBinding getSet = new TradingDirectionBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("currentPriceChangePercent")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      CurrentPriceChangePercentBinding getSet = new CurrentPriceChangePercentBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("tradingType")) {
      // Typed with the nested OrderType class of StockTradingDetail. Setting it also toggles
      // isEditPrice in the model.
      PropertyDescriptor descriptor = createPropertyDescriptor(StockTradingDetail.OrderType.class, propertyName, true, true);
      TradingTypeBinding getSet = new TradingTypeBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("buyPrice")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, false);
      BuyPriceBinding getSet = new BuyPriceBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    else if(propertyName.equals("limitUpTextColor")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
      LimitUpTextColorBinding getSet = new LimitUpTextColorBinding(this, descriptor);
      property = new SimpleProperty(this, descriptor, getSet);
    }
    return property;
  }
  /**
   * Builds a list-valued property in three layers. A List accessor and a factory that makes one
   * item presentation model per element go into a ListDataSet, which is wrapped in a
   * DataSetProperty. Only buySellDatas and positionStocks are handled, and any other name gives
   * null.
   */
  public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
    DataSetProperty dataSetProperty = null;
    if(propertyName.equals("buySellDatas")) {
      PropertyDescriptor propertyDescriptor = createDataSetPropertyDescriptor(List.class, propertyName);
      BuySellDatasBinding getSet = new BuySellDatasBinding(this, propertyDescriptor);
      // The factory is built with this wrapper. The model's getBuySellDatas annotation names
      // createBuySellItemPresentationModel as the factory method for these rows.
      BuySellItemPresentationModelFactory pmFactory = new BuySellItemPresentationModelFactory(this);
      ListDataSet dataSet = new ListDataSet(pmFactory, getSet);
      // Passes the library's default setting for pre-initialising item views.
      dataSetProperty = new DataSetProperty(this, propertyDescriptor, dataSet, PreInitializingViews.DEFAULT);
      
    }
    else if(propertyName.equals("positionStocks")) {
      PropertyDescriptor propertyDescriptor = createDataSetPropertyDescriptor(List.class, propertyName);
      PositionStocksBinding getSet = new PositionStocksBinding(this, propertyDescriptor);
      // Rows for positionStocks use the item class named in the model's annotation on
      // getPositionStocks.
      PositionStockItemPresentationModelFactory pmFactory = new PositionStockItemPresentationModelFactory(this);
      ListDataSet dataSet = new ListDataSet(pmFactory, getSet);
      dataSetProperty = new DataSetProperty(this, propertyDescriptor, dataSet, PreInitializingViews.DEFAULT);
      
    }
    return dataSetProperty;
  }
  /**
   * Maps an event descriptor to a Function built with this wrapper. Matching relies on
   * MethodDescriptor equality, which covers parameter types. A verify descriptor without its
   * VerifyResultListener argument therefore falls through every branch and yields null.
   */
  public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
    Function function = null;
    if(methodDescriptor.equals(createMethodDescriptor("plusPrice"))) {
      function = new PlusPriceFunction(this);
    }
    else if(methodDescriptor.equals(createMethodDescriptor("onResume"))) {
      function = new StockTradingOnResumeFunction(this);
    }
    else if(methodDescriptor.equals(createMethodDescriptor("onPositionItemClick", ItemClickEvent.class))) {
      // Matches only when the descriptor carries the ItemClickEvent parameter type, as declared in
      // eventMethods.
      function = new PositionItemClickFunction(this);
    }
    else if(methodDescriptor.equals(createMethodDescriptor("onDestroy"))) {
      function = new StockTradingOnDestroyFunction(this);
    }
    else if(methodDescriptor.equals(createMethodDescriptor("trade"))) {
      function = new TradeFunction(this);
    }
    else if(methodDescriptor.equals(createMethodDescriptor("fetchPositionStocks"))) {
      function = new FetchPositionStocksFunction(this);
    }
    else if(methodDescriptor.equals(createMethodDescriptor("verify", BasePresentationModel.VerifyResultListener.class))) {
      // Matches only the one-argument form taking BasePresentationModel.VerifyResultListener, the
      // type the model's verify override accepts.
      function = new StockTradingVerifyFunction(this);
    }
    else if(methodDescriptor.equals(createMethodDescriptor("onRepeatTask"))) {
      // The model overrides onRepeatTask to re-request trading detail and positions on each
      // repeat.
      function = new RepeatTaskFunction(this);
    }
    else if(methodDescriptor.equals(createMethodDescriptor("onCreate"))) {
      function = new StockTradingOnCreateFunction(this);
    }
    else if(methodDescriptor.equals(createMethodDescriptor("fetchTradingDetail"))) {
      function = new FetchTradingDetailFunction(this);
    }
    else if(methodDescriptor.equals(createMethodDescriptor("fetchStockDetail"))) {
      function = new FetchStockDetailFunction(this);
    }
    else if(methodDescriptor.equals(createMethodDescriptor("minusPrice"))) {
      function = new MinusPriceFunction(this);
    }
    else if(methodDescriptor.equals(createMethodDescriptor("onPause"))) {
      function = new StockTradingOnPauseFunction(this);
    }
    return function;
  }
}
