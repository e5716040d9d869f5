/*
 * Gson model holding a bank name and card tail read from JSON.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class BankCardInfo {

    @SerializedName("bank_name")
    public String bankName;

    @SerializedName("card_tail")
    public String cardTail;

}
