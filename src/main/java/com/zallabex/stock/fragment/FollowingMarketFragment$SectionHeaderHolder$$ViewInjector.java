/*
 * Binds the section header row's market label and its two sort icons, and wires click listeners on
 * the market selector container and the change-percent sort container. reset clears only the three
 * views that have fields; the two containers are looked up just to attach listeners.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

import unnamed.SectionHeaderMarketClickListener;
import unnamed.SectionHeaderSortClickListener;

public class FollowingMarketFragment$SectionHeaderHolder$$ViewInjector<T extends FollowingMarketFragment.SectionHeaderHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicate_item_market_selection, "field 'tvMarketSelection'");
    target.tvMarketSelection = (TextView) finder.castView(view, R.id.indicate_item_market_selection, "field 'tvMarketSelection'");
    view = finder.findRequiredView(source, R.id.iv_up_down, "field 'ivUpDown'");
    target.ivUpDown = (ImageView) finder.castView(view, R.id.iv_up_down, "field 'ivUpDown'");
    view = finder.findRequiredView(source, R.id.iv_sort_indicator, "field 'ivSortIndicator'");
    target.ivSortIndicator = (ImageView) finder.castView(view, R.id.iv_sort_indicator, "field 'ivSortIndicator'");
    // The containers receive the clicks rather than the label or icons, so a tap anywhere inside a
    // container triggers its listener.
    view = finder.findRequiredView(source, R.id.market_selection_container, "method 'onClickMarket'");
    view.setOnClickListener(new SectionHeaderMarketClickListener(this, target));
    view = finder.findRequiredView(source, R.id.following_entity_sort_by_change_percent_container, "method 'onClickSort'");
    view.setOnClickListener(new SectionHeaderSortClickListener(this, target));
  }

  @Override
  public void reset(T target) {
    target.tvMarketSelection = null;
    target.ivUpDown = null;
    target.ivSortIndicator = null;
  }
}
