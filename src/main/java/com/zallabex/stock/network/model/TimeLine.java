/*
 * A timeline feed entry: its feeder, item list, display hints, text, picture URLs and creation
 * time. All fields are snake_case and carry no annotations.
 */
package com.zallabex.stock.network.model;

import java.util.Date;

public class TimeLine {
    public String id;
    public String source_id;
    public TimeLineFeeder feeder;
    public String feed_type;
    public TimeLineItem[] items;
    public String category;
    public String display_type;
    public String url;
    public String content;
    public String title;
    public String[] pics;

    public Date created_at;
}
