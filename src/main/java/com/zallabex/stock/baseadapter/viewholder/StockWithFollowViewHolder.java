/*
 * An abstract holder for a stock row with a follow toggle. setView injects the six views through
 * ButterKnife, then puts click listeners on the follow container and on the whole row. Both
 * listeners receive this holder. setFollowState switches the text, color, icon and background
 * between the followed and not-followed looks. toggleFollowState sends an unfollow or follow
 * request through HttpManager with success and error listeners built on this holder. Subclasses
 * supply the stock id, the row-click action, the current state and the outcome callbacks.
 */
package com.zallabex.stock.baseadapter.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.R;
import com.zallabex.stock.network.APIError;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Stock;

import unnamed.StockFollowClickListener;
import unnamed.StockViewClickListener;
import unnamed.StockFollowSuccessListener;
import unnamed.StockFollowErrorListener;

public abstract class StockWithFollowViewHolder extends AbstractViewHolder {
  @InjectView(R.id.stock_name) public TextView name;
  @InjectView(R.id.category) public TextView category;
  @InjectView(R.id.real_time_price) public TextView realtimePrice;
  @InjectView(R.id.change_percent) public TextView changePercent;
  @InjectView(R.id.follow_state) protected TextView followState;
  @InjectView(R.id.follow_state_container) public View followStateContainer;
  /**
   * The row's root view, kept from setView.
   */
  public View view;

  @Override
  public void setView(View view) {
    this.view = view;
    // Injection must come first: followStateContainer is null until ButterKnife fills it, and the
    // next line would throw without it.
    ButterKnife.inject(this, view);

    followStateContainer.setOnClickListener(new StockFollowClickListener(this));
    view.setOnClickListener(new StockViewClickListener(this));
  }

  public abstract String stockId();

  public abstract void onViewClick(View view);

  public abstract boolean hasFollowed();

  public abstract void onFollowSuccess(Stock stock);

  public abstract void onFollowFailed(APIError error);

  /**
   * Only changes the views; it sends no request.
   */
  public void setFollowState(boolean hasFollowed) {
    if (hasFollowed) {
      followState.setText("已关注");
      followState.setTextColor(Color.WHITE);
      followState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_followed_w, 0, 0, 0);
      followStateContainer.setBackgroundResource(R.drawable.bg_round_n_blue_transparent);
    }
    else {
      followState.setText("关注");
      // Not followed: blue text and a follow icon on a transparent-to-blue background, the reverse
      // of the followed look.
      followState.setTextColor(Color.parseColor("#3b98fd"));
      followState.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_follow, 0, 0, 0);
      followStateContainer.setBackgroundResource(R.drawable.bg_round_n_transparent_blue);
    }
  }

  /**
   * hasFollowed is the current state: true sends unfollow, false sends follow. The views are not
   * changed here; the result goes to the listeners.
   */
  public void toggleFollowState(String stockCode, boolean hasFollowed) {
    StockFollowSuccessListener success = new StockFollowSuccessListener(this);
    StockFollowErrorListener error = new StockFollowErrorListener(this);
    if (hasFollowed) {
      HttpManager.getInstance().unfollowStock(stockCode, success, error);
    }
    else {
      HttpManager.getInstance().followStock(stockCode, success, error);
    }
  }
}
