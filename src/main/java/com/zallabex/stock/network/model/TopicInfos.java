/*
 * A topic's baskets and stocks, plus Infos with the favorite flag and its counts.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class TopicInfos {
    public Basket[] baskets;
    public Stock[] stocks;
    public Infos infos;

    /**
     * Each count is a primitive int, so a missing key reads as 0, and a missing is_favorite as
     * false.
     */
    public static class Infos {
        /**
         * 是否关注
         */
        @SerializedName("is_favorite")
        public boolean isFavorite;

        /**
         * 讨论数量
         */
        @SerializedName("comments_count")
        public int commentsCount;

        /**
         * 个股数量
         */
        @SerializedName("stocks_count")
        public int stockCount;

        /**
         * 组合数量
         */
        @SerializedName("baskets_count")
        public int basketCount;
    }
}
