/*
 * Carries an error code and the msg text from JSON. The int constructor sets only the code, such
 * as NETWORK_ERROR or SYSTEM_ERROR, and leaves message null.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

public class Error {
    public static final int NETWORK_ERROR = 500;
    public static final int SYSTEM_ERROR = 2001;

    public int code;

    @SerializedName("msg")
    public String message;

    public Error() {
    }

    public Error(int detail_code) {
        code = detail_code;
    }
}
