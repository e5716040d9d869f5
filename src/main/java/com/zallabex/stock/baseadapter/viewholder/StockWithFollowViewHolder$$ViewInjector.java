/*
 * Binds the fields of StockWithFollowViewHolder for ButterKnife. inject looks up each required
 * view by id in the source and assigns it to the matching field. reset clears them again.
 */
package com.zallabex.stock.baseadapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class StockWithFollowViewHolder$$ViewInjector<T extends StockWithFollowViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and uses the string to name the field in the
    // error. castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.stock_name, "field 'name'");
    target.name = finder.castView(view, R.id.stock_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.real_time_price, "field 'realtimePrice'");
    target.realtimePrice = finder.castView(view, R.id.real_time_price, "field 'realtimePrice'");
    view = finder.findRequiredView(source, R.id.change_percent, "field 'changePercent'");
    target.changePercent = finder.castView(view, R.id.change_percent, "field 'changePercent'");
    view = finder.findRequiredView(source, R.id.follow_state, "field 'followState'");
    target.followState = finder.castView(view, R.id.follow_state, "field 'followState'");
    // The container field is a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.follow_state_container, "field 'followStateContainer'");
    target.followStateContainer = view;
  }

  /**
   * Nulls every injected field so the holder stops referring to the views.
   */
  @Override public void reset(T target) {
    target.name = null;
    target.category = null;
    target.realtimePrice = null;
    target.changePercent = null;
    target.followState = null;
    target.followStateContainer = null;
  }
}
