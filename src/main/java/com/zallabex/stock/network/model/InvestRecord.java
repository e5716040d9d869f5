/*
 * Holds one investment record from the JSON answer: the amount, its creation time, a last_id
 * value, and the user's identifier and mobile number.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class InvestRecord {
  public double amount;
  @SerializedName("created_at")
  public Date createdAt;
  @SerializedName("last_id")
  public String lastId;
  public User user;

  public class User {
    @SerializedName("zallabex_id")
    public String zallabexId;
    public String mobile;
  }
}
