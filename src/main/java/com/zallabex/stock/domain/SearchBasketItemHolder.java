/*
 * Holds the views of one basket row in search results and fills them from a Basket. The
 * constructor looks up each view by id once; update then sets title, one-month yield and the
 * follow button, taking the followed flag from the basket's own followed field when a user is
 * logged in and from AppContext.isBasketFollowed otherwise.
 */
package com.zallabex.stock.domain;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.Basket;

public class SearchBasketItemHolder {
    public TextView tvName;
    public TextView tvYield;
    public TextView btnRelation;
    public View btnFollow;
    public View divider;

    /**
     * Follow state applied by the last update; public so callers can read it.
     */
    public boolean isFollowing;

    public SearchBasketItemHolder(View view) {
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvYield = (TextView) view.findViewById(R.id.tv_yield);
        btnFollow = view.findViewById(R.id.btn_follow);
        btnRelation = (TextView) view.findViewById(R.id.btn_relation);
        divider = view.findViewById(R.id.divider);
    }

    public void update(Basket basket, Context context) {
        tvName.setText(basket.title);

        // %.02f rounds the yield to two decimals, for example 3.456 becomes 3.46, before it is
        // inserted into the string resource.
        tvYield.setText(context.getString(R.string.search_basket_month_yield, String.format("%.02f", basket.oneMonthReturn)));
        if (AppContext.INSTANCE.isLogin()) {
            isFollowing = basket.followed;
        } else {
            isFollowing = AppContext.INSTANCE.isBasketFollowed(basket.id);
        }
        setFollowState(isFollowing);
    }

    protected void setFollowState(boolean isFollowing) {
        if (isFollowing) {
            btnRelation.setText("已关注");
            btnRelation.setTextColor(Color.WHITE);
            btnRelation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_followed_w, 0, 0, 0);
            btnFollow.setBackgroundResource(R.drawable.bg_round_n_blue_transparent);
        } else {
            btnRelation.setText("关注");
            btnRelation.setTextColor(Color.parseColor("#3b98fd"));
            btnRelation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.list_follow, 0, 0, 0);
            btnFollow.setBackgroundResource(R.drawable.bg_round_n_transparent_blue);
        }
    }
}
