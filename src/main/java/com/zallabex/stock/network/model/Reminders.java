/*
 * A price reminder for one stock, with its type and trigger value.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class Reminders {
    /**
     * stock_id is a boxed Integer, so it may be null.
     */
    @SerializedName("stock_id")
    public Integer stockid;

    public float value;
    public String type;
    @SerializedName("stock_name")
    public String stockname;

    public String toString(){
        // A null stockid prints as "[null]". For example: "[12]name type:up value:5.0".
        return "["+stockid+"]"+stockname+" "+"type:"+type+"value:"+value;
    }
}
