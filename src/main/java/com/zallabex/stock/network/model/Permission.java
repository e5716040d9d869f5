/*
 * Three visibility flags. Each JSON key is read into a field whose name differs from the key, for
 * example all_following_stocks into allowFollowingStocksForAll.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class Permission {

    @SerializedName("all_following_stocks")
    public boolean allowFollowingStocksForAll;

    @SerializedName("friend_position_scale")
    public boolean allowPositionScaleForFriend;

    @SerializedName("all_position_scale")
    public boolean allowPositionScaleForAll;
}
