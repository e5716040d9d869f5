/*
 * Holds one notification from JSON: who triggered it, its read state, type and text, and three id,
 * type and info triples for the mentionable, originable and targetable objects. The TYPE_
 * constants list values of type, and the QUERY_TYPE_ constants give two query kinds, news and
 * notification.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class Notification {
    // type 不同界面下通知对象类型
    public static final String TYPE_COMMENT = "Comment"; // 消息评论
    public static final String TYPE_LIKE = "Like";  // 喜欢
    public static final String TYPE_MENTION = "Mention"; // 通知提醒
    public static final String TYPE_POSITION = "Position";  // 持仓变更
    public static final String TYPE_REMINDER = "StockReminder"; //股票提醒
    public static final String TYPE_SYSTEM = "System";  // 系统提醒
    public static final String TYPE_OTHER = "Other";   // 其他提醒

    public static final String QUERY_TYPE_NEWS = "news";
    public static final String QUERY_TYPE_NOTIFICATION = "notification";

    public String id;

    @SerializedName("triggered_user")
    public User triggeredUser;

    @SerializedName("read")
    public boolean isRead;
    public String type;
    public String title;
    public String content;

    @SerializedName("mentionable_info")
    public String mentionableInfo;

    @SerializedName("mentionable_type")
    public String mentionableType;

    @SerializedName("mentionable_id")
    public String mentionableId;

    @SerializedName("originable_type")
    public String originableType;

    @SerializedName("originable_id")
    public String originableId;

    @SerializedName("originable_info")
    public String originableInfo;

    @SerializedName("targetable_type")
    public String targetableType;

    @SerializedName("targetable_id")
    public String targetableId;

    @SerializedName("targetable_info")
    public String targetableInfo;

    /**
     * A long, unlike the Date timestamps in the other models, so Gson reads it straight from a
     * JSON number.
     */
    @SerializedName("created_at")
    public long createdAt;

    /**
     * Has no SerializedName, so it is matched by its field name under the Gson naming policy.
     */
    public boolean isFolding;
}
