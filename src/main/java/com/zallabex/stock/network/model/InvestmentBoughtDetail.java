/*
 * Holds detail for a bought investment as rows of sections. Each Section has a name, a highlight
 * flag, type fields and an array of string values.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class InvestmentBoughtDetail {
  public Section[][] sections;

  public static class Section {
    public boolean highlight;
    public String name;
    public String type;
    @SerializedName("type_ex")
    public String typeEx;
    @SerializedName("type_ex_param")
    public String typeExParam;
    public String[] value;
  }
}
