/*
 * Holds the discover payload read from JSON: aces, featured baskets, news items, banners and a
 * notification count, each as its own nested class. Aces and FeaturedBasket share ValueType, which
 * pairs each value_type with two string resources for labelling the return figure. updateTime has
 * no SerializedName, so it is filled only when a JSON key matches the field name under the active
 * naming policy.
 */
package com.zallabex.stock.network.model;

import com.zallabex.stock.R;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Discover {

    public Aces[] aces;

    @SerializedName("featured_baskets")
    public FeaturedBasket[] featuredBaskets;

    @SerializedName("notification_count")
    public int notificationCount;

    public News[] news;

    public long updateTime;

    public Banner[] banners;


    public class Aces {
        public float position = -1;

        public String avator;

        @SerializedName("user_id")
        public String userId;
        @SerializedName("username")
        public String userName;

        @SerializedName("win_rate")
        public float winRate;

        @SerializedName("return_value")
        public float returnValue;

        public boolean contest;

        @SerializedName("last_order_detail")
        public LastOrderDetail lastOrderDetail;

        @SerializedName("basket_id")
        public String basketId;

        @SerializedName("value_type")
        public ValueType valueType = ValueType.unknown;

        public String tag;
    }

    /**
     * Holds the stock name and average cost of an ace's last order, read from last_order_detail.
     */
    public class LastOrderDetail {
        @SerializedName("stock_name")
        public String stockName;

        @SerializedName("average_cost")
        public float averageCost;
    }

    public class FeaturedBasket {
        public String id; // 选项ID
        @SerializedName("basket_id")
        public String basketId;
        public String title;    // 名称
        public String reason;   // 入选理由

        @SerializedName("one_day_return")
        public float oneDayReturn;
        public String market;   // 市场
        public Tag[] tags = new Tag[0];
        public int contest;

        @SerializedName("value_type")
        public ValueType valueType = ValueType.unknown;
    }

    /**
     * Each constant pairs an average-yield string resource with a basket-yield one. unknown
     * carries 0 for both, so its getters return 0, which is not a valid resource id.
     */
    public enum ValueType {
        day(R.string.yield_average_day, R.string.basket_yield_day),
        month(R.string.yield_average_month, R.string.basket_yield_month),
        total(R.string.yield_average_all, R.string.basket_yield_all),
        unknown(0, 0);

        ValueType(int res, int res2) {
            resId = res;
            resId2 = res2;
        }

        int resId;
        int resId2;

        /**
         * Returns the first resource id given to the constant; for example, day gives
         * R.string.yield_average_day.
         */
        public int toStringResId() {
            return resId;
        }

        /**
         * Returns the second resource id; for example, month gives R.string.basket_yield_month.
         */
        public int toBasketProfitResId() {
            return resId2;
        }
    }


    public class News {
        public String[] tag;
        public String title;
        public String id;
        @SerializedName("modified_at")
        public Date modifiedAt;
    }


    /**
     * Discover's own Tag class, distinct from the package-level Tag used by Basket and
     * DiscoverBasketsEnvelop; the simple name Tag in FeaturedBasket.tags resolves to this inner
     * class.
     */
    public class Tag {
        @SerializedName("id")
        public String id;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("name")
        public String name;

        @SerializedName("taggings_count")
        public int taggingsCount;

        @SerializedName("created_at")
        public Date createdAt;

        @SerializedName("updated_at")
        public Date updatedAt;

        @SerializedName("sort")
        public int sort;

        @SerializedName("hot")
        public boolean hot;

        @SerializedName("state")
        public int state;
    }

}
