package com.zallabex.stock.network.model;

/**
 * A whole response body whose data object is read as T.
 */
public class JsonObjectData<T> {
    public boolean success;
    public T data;

    public boolean isSuccessful() {
        return success;
    }
}
