/*
 * Holds risk levels read from JSON for stock, plate, industry and basket fluctuation, with their
 * average level and score, and a var95 score with its unit.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class RiskEvaluation {
    @SerializedName("stock_level")
    public int stockLevel;
    @SerializedName("plate_level")
    public int plateLevel;
    @SerializedName("industry_level")
    public int industryLevel;
    @SerializedName("basket_fluctuation_level")
    public int basketFluctuationLevel;
    @SerializedName("average_level")
    public int averageLevel;
    /**
     * When the answer omits average_score, -1 stays, because Gson keeps what the implicit
     * constructor set.
     */
    @SerializedName("average_score")
    public int averageScore = -1;
    @SerializedName("basket_var95_score")
    public int basketVar95Score;
    @SerializedName("basket_var95_unit")
    public String basketVar95Unit;
}
