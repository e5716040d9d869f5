/*
 * A user profile as read from JSON. It has identity and contact fields, contest data, counters,
 * verification flags, an access token and a provider map. The relationship code uses the
 * RELATIONSHIP_ constants and starts as a stranger. genderString turns the gender code into a
 * Chinese label. User and its nested ContestData implement Serializable.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class User implements Serializable {

    /**
     * The five codes from 0 to 4 are the values stored in relationship.
     */
    public static final int RELATIONSHIP_SELF = 0;
    public static final int RELATIONSHIP_MUTUAL = 1;
    public static final int RELATIONSHIP_FOLLOWING = 2;
    public static final int RELATIONSHIP_FOLLOWED = 3;
    public static final int RELATIONSHIP_STRANGER = 4;

    public String avatar;

    public String username;

    /**
     * Contest standing, read from the shipan_data key: rank, rank change, basket and profit
     * figures.
     */
    public static class ContestData implements Serializable {

        @SerializedName("now_rank")
        public int nowRank;

        @SerializedName("rank_change")
        public int rankChange;

        @SerializedName("basket_id")
        public String basketId;

        /**
         * The field name is spelled baskeTitle, so code must use that exact name.
         */
        @SerializedName("basket_title")
        public String baskeTitle;

        @SerializedName("total_profit")
        public float totalProfit;

        public float victory;
    }

    @SerializedName("shipan_data")
    public ContestData contest;

    public String email;

    public String mobile;

    public String localName;

    public String concern;

    public String id;

    @SerializedName("user_baskets_count")
    public int userBasketCount;

    public String headline;
    public String intro;

    public String gender;

    public String city;
    public String province;

    @SerializedName("is_certification_exist")
    public boolean isCertificationExist;
    @SerializedName("is_p2p_account_exist")
    public boolean isP2pAccountExist;
    public String real_name;
    @SerializedName("personal_id_number")
    public String personalIdNumber;

    /**
     * positionScale and stockPositionScale are boxed Floats and may be null, unlike the int
     * counters, which read 0 when missing.
     */
    @SerializedName("position_scale")
    public Float positionScale;

    @SerializedName("followers_count")
    public int followersCount;

    @SerializedName("followings_count")
    public int followingsCount;

    @SerializedName("new_followers_count")
    public int newFollowersCount;

    @SerializedName("is_new")
    public boolean isNewUser;

    @SerializedName("stock_position_scale")
    public Float stockPositionScale;

    @SerializedName("following_stocks_count")
    public int followingStocksCount;

    @SerializedName("friends_count")
    public int friendsCount;

    @SerializedName("new_friends_count")
    public int newFriendsCount;

    @SerializedName("followed_baskets_count")
    public int followedBasketsCount;

    @SerializedName("following_baskets_count")
    public int followingBasketsCount;

    @SerializedName("notification_count")
    public int notificationCount;

    public ArrayList<String> tags;

    public String orientation;

    public String period;

    /**
     * Starts at RELATIONSHIP_STRANGER (4) under both constructors until it is assigned.
     */
    public int relationship = RELATIONSHIP_STRANGER;

    @SerializedName("password_exist")
    public boolean isPasswordExist;

    @SerializedName("common_friends_count")
    public int commonFriendsCount;

    @SerializedName("access_token")
    public String accessToken;

    /**
     * Starts as an empty HashMap when a User is constructed.
     */
    public Map<String, String> providers = new HashMap<String, String>();

    /**
     * Sets only id. Every other field keeps its default.
     */
    public User(String userId) {
        this.id = userId;
    }

    public User() {}

    @Override
    public String toString() {
        // Gives, for example, "[7]uG: m". No space is added between the username and "G: ".
        return "[" + this.id + "]" + this.username + "G: " + gender;
    }

    /**
     * Compares without case: "m" or "M" gives 男 and "f" or "F" gives 女. A null or any other value
     * gives an empty string.
     */
    public String genderString() {
        if (gender == null) {
            return "";
        }
        if (gender.equalsIgnoreCase("m")) {
            return "男";
        }
        if (gender.equalsIgnoreCase("f")) {
            return "女";
        }
        return "";
    }

}
