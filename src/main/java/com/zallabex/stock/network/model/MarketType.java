/*
 * Lists markets and maps the three market names used in the JSON to constants. toString turns
 * those three back into the same labels.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public enum MarketType {
    @SerializedName("美股")
    US,

    @SerializedName("港股")
    HK,

    @SerializedName("沪深")
    SH_SZ,

    /**
     * These constants have no SerializedName, so Gson matches them by constant name. toString
     * shows the unknown label for them, as it does for UNKNOWN.
     */
    INDEX_US,
    INDEX_CN,

    UNKNOWN;

    @Override
    public String toString() {
        switch (this) {
            case US:
                return "美股";

            case HK:
                return "港股";

            case SH_SZ:
                return "沪深";

            default:
                return "未知";
        }
    }
}
