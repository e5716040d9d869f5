/*
 * Binds the seventeen views of RecommendFragment.CommentViewHolder. That row shows a commenter,
 * the comment text and, depending on the feed type, a stock, basket or subtitle block.
 * CommentViewHolder.setView calls inject first. It then wires click listeners to
 * commentSourceContainer, comment, the row and photo, and installs input filters on content, so
 * all of these must be present in recommend_comment_list_item.
 */
package com.zallabex.stock.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendFragment$CommentViewHolder$$ViewInjector<T extends RecommendFragment.CommentViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // The field feedContainer is bound to id feeder_container. The other feeder rows bind that
    // same id to fields named feederContainer.
    target.feedContainer = (View) finder.findRequiredView(source, R.id.feeder_container, "field 'feedContainer'");
    target.photo = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.photo, "field 'photo'"), R.id.photo, "field 'photo'");
    target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    // commentGroup must be an ImageView, because updateView switches its drawable between the
    // stock, group and news icons.
    target.commentGroup = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.comment_group, "field 'commentGroup'"), R.id.comment_group, "field 'commentGroup'");
    // stockContainer, basketContainer and subTitle are all required, even though updateView shows
    // only one of them for any feed.
    target.stockContainer = (View) finder.findRequiredView(source, R.id.stock_container, "field 'stockContainer'");
    target.basketContainer = (View) finder.findRequiredView(source, R.id.basket_container, "field 'basketContainer'");
    target.stockName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stock_name, "field 'stockName'"), R.id.stock_name, "field 'stockName'");
    target.basketName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.basket_name, "field 'basketName'"), R.id.basket_name, "field 'basketName'");
    target.totalReturn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.total_return, "field 'totalReturn'"), R.id.total_return, "field 'totalReturn'");
    // real_time_price and change_percent are shared ids. NewsViewHolder's injector also binds
    // them, there to stockRealtimePrice and stockChangePercent.
    target.realtimePrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.real_time_price, "field 'realtimePrice'"), R.id.real_time_price, "field 'realtimePrice'");
    target.changePercent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.change_percent, "field 'changePercent'"), R.id.change_percent, "field 'changePercent'");
    target.subTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sub_title, "field 'subTitle'"), R.id.sub_title, "field 'subTitle'");
    target.time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.comment = (View) finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.commentSourceContainer = (View) finder.findRequiredView(source, R.id.comment_source_container, "field 'commentSourceContainer'");
  }

  /**
   * Nulls the same seventeen fields that inject set. Nothing here detaches the click listeners
   * that setView installed, so they stay on the views.
   */
  @Override public void reset(T target) {
    target.feedContainer = null;
    target.photo = null;
    target.name = null;
    target.title = null;
    target.content = null;
    target.commentGroup = null;
    target.stockContainer = null;
    target.basketContainer = null;
    target.stockName = null;
    target.basketName = null;
    target.totalReturn = null;
    target.realtimePrice = null;
    target.changePercent = null;
    target.subTitle = null;
    target.time = null;
    target.comment = null;
    target.commentSourceContainer = null;
  }
}
