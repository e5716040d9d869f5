/*
 * Binds the scroll view and bottom bar of the stock-details screen onto a BottomBarManager, and
 * attaches click listeners to six bar buttons. Each listener is built from this injector and the
 * target, which is how a click reaches the manager. reset clears only the five stored fields; the
 * listeners set during inject stay on their views.
 */
package com.zallabex.stock;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallabex.stock.widget.ObservableScrollView;

import unnamed.ReminderBtnClickListener;
import unnamed.CommentBtnClickListener;
import unnamed.FollowBtnClickListener;
import unnamed.TradingBtnClickListener;
import unnamed.MoreBtnClickListener;
import unnamed.ShareBtnClickListener;

public class StockDetailsActivity$BottomBarManager$$ViewInjector<T extends StockDetailsActivity.BottomBarManager> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stock_detail_scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.stock_detail_scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = view;
    view = finder.findRequiredView(source, R.id.bottom_bar_comment_tv, "field 'comment'");
    target.comment = finder.castView(view, R.id.bottom_bar_comment_tv, "field 'comment'");
    view = finder.findRequiredView(source, R.id.bottom_bar_follow_tv, "field 'follow'");
    target.follow = finder.castView(view, R.id.bottom_bar_follow_tv, "field 'follow'");
    // The reminder button is both stored in a field and given a listener. Its description
    // therefore names the field and the click method, and a missing id reports both.
    view = finder.findRequiredView(source, R.id.bottom_bar_reminder_btn, "field 'reminderBtn' and method 'onBottomBarBtnClick'");
    target.reminderBtn = view;
    // The description names onBottomBarBtnClick as the target method this click is bound to.
    view.setOnClickListener(new ReminderBtnClickListener(this, target));
    // The remaining five buttons are looked up only to attach a listener. No field keeps them, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.bottom_bar_comment_btn, "method 'onBottomBarBtnClick'");
    view.setOnClickListener(new CommentBtnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bottom_bar_follow_btn, "method 'onBottomBarBtnClick'");
    view.setOnClickListener(new FollowBtnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bottom_bar_trading_btn, "method 'onBottomBarBtnClick'");
    view.setOnClickListener(new TradingBtnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bottom_bar_more_btn, "method 'onBottomBarBtnClick'");
    view.setOnClickListener(new MoreBtnClickListener(this, target));
    view = finder.findRequiredView(source, R.id.bottom_bar_share_btn, "method 'onBottomBarBtnClick'");
    view.setOnClickListener(new ShareBtnClickListener(this, target));
  }

  /**
   * Nulls the five fields only; click listeners attached in inject remain registered on their
   * views.
   */
  @Override public void reset(T target) {
    target.scrollView = null;
    target.bottomBar = null;
    target.comment = null;
    target.follow = null;
    target.reminderBtn = null;
  }
}
