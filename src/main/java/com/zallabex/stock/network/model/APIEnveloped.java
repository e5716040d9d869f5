package com.zallabex.stock.network.model;

import com.google.gson.JsonElement;

/**
 * The envelope of every API response. data is kept as a JsonElement so GsonRequest can convert
 * it to the requested type; error says why a request failed and may be null.
 */
public class APIEnveloped {
    public boolean success;
    public JsonElement data;
    public Error error;

    public boolean isSuccess() {
        return success;
    }
}
