/*
 * One action inside a timeline entry. Every field is a string, including stock_id and
 * total_return.
 */
package com.zallabex.stock.network.model;

public class TimeLineItem {
    public String id;

    public String action_name;



    public String from;
    public String to;

    public String stock_id;
    public String stock_name;
    public String total_return;

    public String type;

    public String name;
    public String url;
    public String message;
    public String mobile_message;
}
