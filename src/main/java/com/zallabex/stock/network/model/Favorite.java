/*
 * Holds one followed or favorited item from JSON: the target id and type, the creation time, and a
 * Target with the displayable fields of the followed object.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Favorite {
    public String id;
    @SerializedName("followable_id")
    public String targetId;
    @SerializedName("followable_type")
    public String targetType; // Basket, Stock, Article, Topic, Stock
    @SerializedName("target_info")
    public Target target;  // 被收藏对象的信息
    @SerializedName("created_at")
    public Date createdAt;
    @SerializedName("is_favorite")
    public boolean isFavorite;

    /**
     * Non-static inner class, so building one in code needs a Favorite instance.
     */
    public class Target {
        public String content;  // NoteCard的内容
        @SerializedName("modified_at")
        public Date modifiedAt;
        public String title;    // article或topic的title
        public String url;      // article或topic的url
        public String category; // article或topic的category
        public String source;   // article或topic的source
    }
}
