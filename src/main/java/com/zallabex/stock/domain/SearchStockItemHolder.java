/*
 * Holds the views of one stock row in search results and fills them from a Stock. The constructor
 * finds the views by id; update writes name and symbol, chooses the follow state from
 * stock.followed when logged in or from AppContext.isStockFollowed otherwise, then sets the market
 * badge and the listing-state label. setFollowState switches text, text colour, left icon and
 * button background together, so the two follow views stay consistent.
 */
package com.zallabex.stock.domain;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.Stock;

public class SearchStockItemHolder {
    public TextView tvName;
    public TextView tvSym;
    public TextView tvMarket;
    public TextView btnRelation;
    public View btnFollow;
    public View divider;
    public TextView listState;
    /**
     * Follow state applied by the last update, readable by callers.
     */
    public boolean isFollowing;

    public SearchStockItemHolder(View view) {
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvSym = (TextView) view.findViewById(R.id.tv_sym);
        btnFollow = view.findViewById(R.id.btn_follow);
        btnRelation = (TextView) view.findViewById(R.id.btn_relation);
        divider = view.findViewById(R.id.divider);
        tvMarket = (TextView) view.findViewById(R.id.market_sign);
        listState = (TextView) view.findViewById(R.id.list_state);
    }

    public void update(Stock stock) {
        tvName.setText(stock.cnName);
        tvSym.setText(stock.symbol);
        if (AppContext.INSTANCE.isLogin()) {
            isFollowing = stock.followed;
        } else {
            isFollowing = AppContext.INSTANCE.isStockFollowed(stock.id);
        }
        setFollowState(isFollowing);

        // Made visible first because an earlier update may have hidden the badge in the default
        // case below.
        tvMarket.setVisibility(View.VISIBLE);
        switch (stock.marketType()) {
            case US:
                tvMarket.setText("US");
                tvMarket.setBackgroundResource(R.color.button_blue);
                break;
            case HK:
                tvMarket.setText("HK");
                tvMarket.setBackgroundResource(R.color.color_yellow);
                break;
            default:
                tvMarket.setText(null);
                tvMarket.setVisibility(View.GONE);
        }

        // listedState 1 hides the label; any other value shows getListedStateDescription, so the
        // label's visibility is set again on every call.
        switch (stock.listedState) {
            case 1:
                listState.setVisibility(View.GONE);
                break;
            default:
                listState.setText(stock.getListedStateDescription());
                listState.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each branch sets text, text colour, left drawable and background, so calling it with either
     * value fully overwrites whatever state was shown before.
     */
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
