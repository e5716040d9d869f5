/*
 * Maps one trading record from the JSON answer: the user, amount, creation time, product name and
 * status, plus the bank card used and whether the trade succeeded.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class InvestmentTradingRecord {
    public User user;
    public double amount;
    @SerializedName("created_at")
    public Date createdAt;
    @SerializedName("last_id")
    public String lastId;
    @SerializedName("product_name")
    public String productName;
    public String status;
    @SerializedName("card_info")
    public BankCardInfo cardInfo;
    @SerializedName("bank_card_id")
    public String bankCardId;
    /**
     * Filled from the is_success key. When the key is absent, the primitive stays false.
     */
    @SerializedName("is_success")
    public boolean isSuccess;

    public static class User {
        @SerializedName("zallabex_id")
        public String zallabexId;
        public String mobile;
    }
}
