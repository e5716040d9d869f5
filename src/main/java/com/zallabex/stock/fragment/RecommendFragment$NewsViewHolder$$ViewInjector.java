/*
 * Binds the views shared by every news row in RecommendFragment: category, title text, source,
 * time and close button. It also binds the stock block that NewsSmallWithStockViewHolder fills,
 * and an optional bottom line with two possible containers. The NewsSmallViewHolder and
 * NewsThreeViewHolder injectors extend this class and call its inject first.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;

public class RecommendFragment$NewsViewHolder$$ViewInjector<T extends RecommendFragment.NewsViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // holded and the other stock views are required in every news layout, even in rows that never
    // show the stock block, because updateView hides stockContainer on each bind.
    target.holded = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.holded, "field 'holded'"), R.id.holded, "field 'holded'");
    target.stockContainer = (View) finder.findRequiredView(source, R.id.stock_container, "field 'stockContainer'");
    target.stockName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stock_name, "field 'stockName'"), R.id.stock_name, "field 'stockName'");
    target.stockSymbol = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stock_symbol, "field 'stockSymbol'"), R.id.stock_symbol, "field 'stockSymbol'");
    target.stockRealtimePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.real_time_price, "field 'stockRealtimePrice'"), R.id.real_time_price, "field 'stockRealtimePrice'");
    target.stockChangePercent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.change_percent, "field 'stockChangePercent'"), R.id.change_percent, "field 'stockChangePercent'");
    // The field content is bound to id news_content, not content, so every news layout needs a
    // news_content TextView.
    target.content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.news_content, "field 'content'"), R.id.news_content, "field 'content'");
    target.category = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.category, "field 'category'"), R.id.category, "field 'category'");
    target.source = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.source, "field 'source'"), R.id.source, "field 'source'");
    target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.close = (View) finder.findRequiredView(source, R.id.close, "field 'close'");
    // The last three views are optional. When a layout has no such id, the field is simply null,
    // and NewsViewHolder.updateBottomLine returns early on a null bottomLine.
    target.bottomLine = (View) finder.findOptionalView(source, R.id.bottom_line, null);
    // Only the lookup is optional here. If the id exists, the view must still be a ViewGroup,
    // because updateBottomLine adds bottomLine into these containers.
    target.bottomLineContainerSmall = (ViewGroup) finder.castView((View) finder.findOptionalView(source, R.id.bottom_line_container_sm, null), R.id.bottom_line_container_sm, "field 'bottomLineContainerSmall'");
    target.bottomLineContainerLarge = (ViewGroup) finder.castView((View) finder.findOptionalView(source, R.id.bottom_line_container_lg, null), R.id.bottom_line_container_lg, "field 'bottomLineContainerLarge'");
  }

  /**
   * Resets all fourteen fields, the optional ones included.
   */
  @Override public void reset(T target) {
    target.holded = null;
    target.stockContainer = null;
    target.stockName = null;
    target.stockSymbol = null;
    target.stockRealtimePrice = null;
    target.stockChangePercent = null;
    target.content = null;
    target.category = null;
    target.source = null;
    target.time = null;
    target.close = null;
    target.bottomLine = null;
    target.bottomLineContainerSmall = null;
    target.bottomLineContainerLarge = null;
  }
}
