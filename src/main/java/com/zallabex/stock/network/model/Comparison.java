/*
 * Holds comparison data read from JSON: the follow_compare figures, plus two date and value
 * series, one for net return percent and one for the index named by indexName.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class Comparison {
    @SerializedName("follow_compare")
    public Compare followCompare;

    @SerializedName("net_return_percent")
    public ChartData[] netReturnPercent;

    @SerializedName("index_percent")
    public ChartData[] indexPercent;

    @SerializedName("index_name")
    public String indexName;

    public static class Compare {
        public int winning;

        public String beyond;
        public String forward;
        public String behind;
    }

    public static class ChartData {
        public long date;
        public float value;
    }
}
