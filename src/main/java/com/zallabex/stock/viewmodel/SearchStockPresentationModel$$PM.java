/*
 * Describes the search-screen model to RoboBinding. It states which names are bindable as simple
 * properties, which as a list, which methods views may call as events, and which property must be
 * refreshed when another changes. The binder calls tryToCreateProperty, tryToCreateDataSetProperty
 * or tryToCreateFunction for each name or method descriptor it needs, and each builds a fresh
 * object around this wrapper. The name sets returned here must stay aligned with the branches
 * below, since an unmatched lookup returns null.
 */
package com.zallabex.stock.viewmodel;

import android.content.Context;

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

import unnamed.SearchMarketsProperty;
import unnamed.SearchAction;
import unnamed.SearchOnCreateAction;
import unnamed.SearchOnDestroyAction;
import unnamed.SearchOnResumeAction;
import unnamed.FetchFollowingStockAction;
import unnamed.VerifyAction;
import unnamed.RepeatTaskAction;
import unnamed.StockItemClickAction;
import unnamed.SearchOnPauseAction;
import unnamed.FollowingStockVisibilityProperty;
import unnamed.RequestListenerProperty;
import unnamed.OnItemClickListenerProperty;
import unnamed.SearchResultListenerProperty;
import unnamed.KeywordProperty;
import unnamed.ContextProperty;
import unnamed.StocksProperty;
import unnamed.StockItemFactory;

public class SearchStockPresentationModel$$PM extends AbstractPresentationModelObject {
  /**
   * Final reference to the search model. The property and action objects built below receive this
   * wrapper, not the model itself.
   */
  public final SearchStockPresentationModel presentationModel;

  public SearchStockPresentationModel$$PM(SearchStockPresentationModel presentationModel) {
    super(presentationModel);
    this.presentationModel = presentationModel;
  }

  @Override
  public Set<String> propertyNames() {
    // Seven simple properties. "stocks" is absent here because it is bound as a data set instead.
    return Sets.newHashSet("context", "followingStockVisibility", "keyword", "markets", "onItemClickListener", "requestListener", "searchResultListener");
  }

  @Override
  public Set<String> dataSetPropertyNames() {
    return Sets.newHashSet("stocks");
  }

  @Override
  public Set<MethodDescriptor> eventMethods() {
    // Nine descriptors, each paired with a branch in tryToCreateFunction. verify and
    // onStockItemClick are identified by name plus one parameter type, the rest by name with no
    // parameters, so a same-named method with another signature would not match.
    return Sets.newHashSet(createMethodDescriptor("search"), createMethodDescriptor("onCreate"), createMethodDescriptor("onDestroy"), createMethodDescriptor("onResume"), createMethodDescriptor("fetchFollowingStock"), createMethodDescriptor("verify", BasePresentationModel.VerifyResultListener.class), createMethodDescriptor("onRepeatTask"), createMethodDescriptor("onStockItemClick", ItemClickEvent.class), createMethodDescriptor("onPause"));
  }

  @Override
  public Map<String, Set<String>> propertyDependencies() {
    Map<String, Set<String>> propertyDependencies = Maps.newHashMap();
    
    // Mirrors @DependsOnStateOf("keyword") on getFollowingStockVisibility. Whenever keyword fires
    // a change, the binder also rereads followingStockVisibility, so the followed-stock section
    // shows or hides as the keyword empties or fills.
    propertyDependencies.put("followingStockVisibility", Sets.newHashSet("keyword"));
    return propertyDependencies;
  }

  @Override
  public SimpleProperty tryToCreateProperty(String propertyName) {
    if (propertyName.equals("markets")) {
      // markets is both readable and writable and is typed as a raw Set.
      PropertyDescriptor descriptor = createPropertyDescriptor(Set.class, propertyName, true, true);
      SearchMarketsProperty searchMarketsProperty = new SearchMarketsProperty(this, descriptor);
      return new SimpleProperty(this, descriptor, searchMarketsProperty);
    }
    if (propertyName.equals("followingStockVisibility")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, propertyName, true, false);
      FollowingStockVisibilityProperty followingStockVisibilityProperty = new FollowingStockVisibilityProperty(this, descriptor);
      return new SimpleProperty(this, descriptor, followingStockVisibilityProperty);
    }
    if (propertyName.equals("requestListener")) {
      // The three listener properties and context are write-only (readable false, writable true).
      // Views can hand objects in through the setters but can never read them back.
      PropertyDescriptor descriptor = createPropertyDescriptor(BasePresentationModel.RequestListener.class, propertyName, false, true);
      RequestListenerProperty requestListenerProperty = new RequestListenerProperty(this, descriptor);
      return new SimpleProperty(this, descriptor, requestListenerProperty);
    }
    if (propertyName.equals("onItemClickListener")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(SearchStockPresentationModel.OnItemClickListener.class, propertyName, false, true);
      OnItemClickListenerProperty onItemClickListenerProperty = new OnItemClickListenerProperty(this, descriptor);
      return new SimpleProperty(this, descriptor, onItemClickListenerProperty);
    }
    if (propertyName.equals("searchResultListener")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(SearchStockPresentationModel.SearchResultListener.class, propertyName, false, true);
      SearchResultListenerProperty searchResultListenerProperty = new SearchResultListenerProperty(this, descriptor);
      return new SimpleProperty(this, descriptor, searchResultListenerProperty);
    }
    if (propertyName.equals("keyword")) {
      // keyword is read-write. Writes go through setKeyword, which fires the change and also
      // starts a search.
      PropertyDescriptor descriptor = createPropertyDescriptor(String.class, propertyName, true, true);
      KeywordProperty keywordProperty = new KeywordProperty(this, descriptor);
      return new SimpleProperty(this, descriptor, keywordProperty);
    }
    if (propertyName.equals("context")) {
      PropertyDescriptor descriptor = createPropertyDescriptor(Context.class, propertyName, false, true);
      ContextProperty contextProperty = new ContextProperty(this, descriptor);
      return new SimpleProperty(this, descriptor, contextProperty);
    }
    // Unknown names return null, and so does "stocks", which is served by
    // tryToCreateDataSetProperty instead.
    return null;
  }

  @Override
  public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
    if (propertyName.equals("stocks")) {
      // The ListDataSet pairs StockItemFactory, which creates the per-row item objects, with
      // StocksProperty. The model's @ItemPresentationModel annotation names
      // StockItemPresentationModel as the row type.
      PropertyDescriptor descriptor = createDataSetPropertyDescriptor(List.class, propertyName);
      StocksProperty stocksProperty = new StocksProperty(this, descriptor);
      StockItemFactory stockItemFactory = new StockItemFactory(this);
      return new DataSetProperty(this, descriptor, new ListDataSet(stockItemFactory, stocksProperty), PreInitializingViews.DEFAULT);
    }
    return null;
  }

  @Override
  public Function tryToCreateFunction(MethodDescriptor descriptor) {
    // Each candidate descriptor is rebuilt and compared by equals, so a match needs both the
    // method name and the parameter types. The first match returns a new action object bound to
    // this wrapper.
    if (descriptor.equals(createMethodDescriptor("search"))) {
      return new SearchAction(this);
    }
    if (descriptor.equals(createMethodDescriptor("onCreate"))) {
      return new SearchOnCreateAction(this);
    }
    if (descriptor.equals(createMethodDescriptor("onDestroy"))) {
      return new SearchOnDestroyAction(this);
    }
    if (descriptor.equals(createMethodDescriptor("onResume"))) {
      return new SearchOnResumeAction(this);
    }
    if (descriptor.equals(createMethodDescriptor("fetchFollowingStock"))) {
      return new FetchFollowingStockAction(this);
    }
    if (descriptor.equals(createMethodDescriptor("verify", BasePresentationModel.VerifyResultListener.class))) {
      return new VerifyAction(this);
    }
    if (descriptor.equals(createMethodDescriptor("onRepeatTask"))) {
      return new RepeatTaskAction(this);
    }
    if (descriptor.equals(createMethodDescriptor("onStockItemClick", ItemClickEvent.class))) {
      return new StockItemClickAction(this);
    }
    if (descriptor.equals(createMethodDescriptor("onPause"))) {
      return new SearchOnPauseAction(this);
    }
    // Any descriptor outside the nine listed in eventMethods yields null.
    return null;
  }
}
