/*
 * Gson model of an account entry: each field is filled from the JSON key named in its
 * SerializedName annotation, covering broker, status, win rate and profit figures.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class AnaAccount {
    @SerializedName("id")
    public String id;
    @SerializedName("broker")
    public Broker broker;
    @SerializedName("broker_no")
    public String brokerNo;
    @SerializedName("password_type")
    public int passwordType;
    @SerializedName("status")
    public int status;


    @SerializedName("win_rate")
    public float win_rate;

    @SerializedName("total_profit")
    public float total_profit;

    @SerializedName("total_profit_percent")
    public float total_profit_percent;

}
