/*
 * The author shown on a timeline entry: avatar, numeric id and username.
 */
package com.zallabex.stock.network.model;

public class TimeLineFeeder {
    public String avatar;

    public int id;

    public String username;
}
