/*
 * Holds one comment read from JSON, including its author, like and reply counts, and flags. A
 * comment can carry a nested topComment of the same type. sourceInfo names the object the comment
 * belongs to through CommentType, which converts to the feed type strings used by Feed.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Comment implements Serializable {
    public int id;
    public String content;
    public User commenter;

    @SerializedName("created_at")
    public Date createdAt;

    @SerializedName("likes_count")
    public int likesCount;

    @SerializedName("is_liked")
    public boolean isLiked;

    @SerializedName("is_chat")
    public boolean isChat;

    @SerializedName("top_comment")
    public Comment topComment;

    @SerializedName("comments_count")
    public int commentsCount;
    public boolean deleted;
    public boolean isFolding;
    @SerializedName("is_top")
    public boolean isTop;

    @SerializedName("source_info")
    public SourceInfo sourceInfo;

    /**
     * Each constant stores its wire name. Gson matches all but SpiderNews by constant name, which
     * equals that string, and matches SpiderNews through its SerializedName.
     */
    public enum CommentType {
        Article("Article"),
        Basket("Basket"),
        Topic("Topic"),
        Contest("Contest"),
        BaseStock("BaseStock"),
        Comment("Comment"),
        @SerializedName("MD::Data::SpiderNews")
        SpiderNews("MD::Data::SpiderNews");

        private String s;
        CommentType(String s) {
            this.s = s;
        }

        public String toString() {
            return s;
        }

        /**
         * Returns article, topic or news, the same strings as Feed.TYPE_ARTICLE, TYPE_TOPIC and
         * TYPE_NEWS, and an empty string for Basket, Contest, BaseStock and Comment.
         */
        public String convertToFeedType() {
            String type = "";
            switch (this) {
                case Article:
                    type = "article";
                    break;
                case Topic:
                    type = "topic";
                    break;
                case SpiderNews:
                    type = "news";
                    break;
            }

            return type;
        }
    }

    public class SourceInfo implements Serializable {
        public CommentType type;

        public String id;
        public String title;
    }
}
