/*
 * Groups the stocks of one basket sector with the sector's name, scale and display color read from
 * JSON; toString prints only the sector fields, not the stocks.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class BasketStockSection {
    @SerializedName("sector_name")
    public String sectorName;

    @SerializedName("sector_scale")
    public float sectorScale;

    @SerializedName("sector_color")
    public String sectorColor;

    public Stock[] stocks;

    @Override
    public String toString() {
        return "[name: " + sectorName + "  scale:" + sectorScale + "  color:" + sectorColor + "]";
    }
}
