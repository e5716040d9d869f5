/*
 * Maps a bank card record from JSON: the card id and number, owner id, bound mobile, a status as a
 * code and as text, timestamps kept as raw strings, and a nested Bank.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class UsedBank {
    @SerializedName("update_at")
    public String update_at;
    @SerializedName("create_at")
    public String create_at;
    @SerializedName("last_use")
    public String last_use;
    @SerializedName("bind_mobile")
    public String bind_mobile;
    @SerializedName("status_string")
    public String status_string;
    @SerializedName("status")
    public int status;
    @SerializedName("card_id")
    public String card_id;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("card_number")
    public String card_number;
    @SerializedName("bank")
    public Bank bank;
}
