package com.zallabex.stock.network.model;

import java.io.Serializable;

/**
 * Serializable because Basket, which is Serializable, holds Tag[].
 */
public class Tag implements Serializable {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
