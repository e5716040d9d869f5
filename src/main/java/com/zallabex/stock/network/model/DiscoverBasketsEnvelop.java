/*
 * Wraps the discover baskets response read from JSON: a notification count, the hot tags and the
 * banners.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class DiscoverBasketsEnvelop {
    @SerializedName("notification_count")
    public int notificationCount;

    @SerializedName("hot_tags")
    public Tag[] hotTags;

    public Banner[] banners;
}
