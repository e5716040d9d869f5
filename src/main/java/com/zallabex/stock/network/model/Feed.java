/*
 * Holds one feed entry from JSON: its type string, the user who produced it, title, content,
 * pictures, related items and creation time. The TYPE_ constants list the type values, grouped
 * into content feeds, follow and news feeds, and comment feeds. The content types article, news
 * and topic are the same strings that Comment.CommentType.convertToFeedType returns.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Date;

public class Feed {
    public static final String TYPE_ARTICLE = "article";
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_TOPIC = "topic";

    public static final String TYPE_FOLLOW_STOCK = "stock_follow";
    public static final String TYPE_FOLLOW_BASKET = "basket_follow";
    public static final String TYPE_FOLLOW_USER = "friend";
    public static final String TYPE_STOCK_NEWS = "news_stock";
    public static final String TYPE_POSITION_NEWS = "news_position";
    public static final String TYPE_FILTER = "filter";

    // 添加交易账号
    public static final String TYPE_ADD_TRADING_ACCOUNT = "trading_account";

    /**
     * The comment feed types all end in _comment, which keeps them distinct from the plain content
     * types above.
     */
    public static final String TYPE_COMMENT_ARTICLE = "article_comment";
    public static final String TYPE_COMMENT_BASKET = "basket_comment";
    public static final String TYPE_COMMENT_CONTEST = "contest_comment";
    public static final String TYPE_COMMENT_TOPIC = "topic_comment";
    public static final String TYPE_COMMENT_STOCK = "stock_comment";
    public static final String TYPE_COMMENT_NEWS = "news_comment";


    public String id;

    @SerializedName("feed_type")
    public String type;  // 文章、话题等不同的类型,参考上面的类型常数

    public User feeder;

    public String title;    // 较短的标题，文章、话题等
    public String content;  // 较长的内容，活动、评论等

    @SerializedName("source_id")
    public String sourceId;     // 可能是评论、加自选对应的文章、短文、话题等的id
    public String url;          // 点击后直接打开的url，文章、活动、新闻、话题有自己的url

    public String[] pics;       // 为简单起见，只有最多一张pic，[small, large]

    public FeedItem[] items;    // 评论、加自选的对象：
                                // Article文章
                                // Broker交易账户
                                // Basket篮子
                                // User用户(加好友，多个只有1个)
                                // Stock股票(多个，个股和新闻，并算成前20条)
                                // News新闻(多个，新闻算在个股里，新闻里作为独立元素)

    @SerializedName("created_at")
    public Date createdAt;

    public String category;     // 板块名称

    /**
     * Builds a debug string with Arrays.toString for pics and items, so null arrays print as null
     * and each FeedItem uses its own toString; sourceId, url and category are left out.
     */
    @Override
    public String toString() {
        return "Feed{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", feeder=" + feeder +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", pics=" + Arrays.toString(pics) +
                ", items=" + Arrays.toString(items) +
                ", createdAt=" + createdAt +
                '}';
    }
}
