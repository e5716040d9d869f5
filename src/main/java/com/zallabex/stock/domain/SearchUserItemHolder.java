/*
 * Holds the views of one user row in search results and fills them from a User. update sets
 * avatar, name, city and an info line, derives the follow state from the relationship field, and
 * hides and disables the follow controls when the row is the user themself. setFollowState then
 * applies the matching label, colours and icon.
 */
package com.zallabex.stock.domain;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.R;
import com.zallabex.stock.network.model.User;
import com.facebook.drawee.view.SimpleDraweeView;

public class SearchUserItemHolder {
    public TextView tvName;
    public SimpleDraweeView ivAvatar;
    public TextView tvLocation;
    public TextView tvInfo;
    public TextView btnRelation;
    public View btnFollow;
    public View divider;

    public boolean isFollowing;

    public SearchUserItemHolder(View view) {
        ivAvatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
        tvInfo = (TextView) view.findViewById(R.id.tv_info);
        btnFollow = view.findViewById(R.id.btn_follow);
        btnRelation = (TextView) view.findViewById(R.id.btn_relation);
        divider = view.findViewById(R.id.divider);
    }

    public void update(User user, Context context) {
        // A null avatar clears the image, so no picture from an earlier update stays on the row.
        if (user.avatar != null) {
            ivAvatar.setImageURI(Uri.parse(user.avatar));
        } else {
            ivAvatar.setImageURI(null);
        }
        tvName.setText(user.username);
        tvLocation.setText(user.city);
        // A positive common-friends count takes priority over the intro, so 3 fills the
        // common_friends string with 3, while zero or less shows user.intro.
        tvInfo.setText(user.commonFriendsCount > 0
                ? context.getString(R.string.common_friends, user.commonFriendsCount)
                : user.intro);

        // Both one-way following and mutual count as followed; every other relationship, including
        // self, shows the follow label.
        isFollowing = user.relationship == User.RELATIONSHIP_FOLLOWING
                || user.relationship == User.RELATIONSHIP_MUTUAL;

        // INVISIBLE rather than GONE keeps the space, so self rows keep the same layout; the
        // button is still styled by setFollowState and then disabled.
        btnRelation.setVisibility(user.relationship == User.RELATIONSHIP_SELF ? View.INVISIBLE : View.VISIBLE);
        btnFollow.setVisibility(user.relationship == User.RELATIONSHIP_SELF ? View.INVISIBLE : View.VISIBLE);
        setFollowState(isFollowing);
        btnFollow.setEnabled(user.relationship != User.RELATIONSHIP_SELF);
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
