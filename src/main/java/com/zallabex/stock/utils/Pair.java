package com.zallabex.stock.utils;

/**
 * Two values; both fields may be reassigned.
 */
public class Pair<X, Y> {
    public X x;
    public Y y;

    public Pair(X x, Y y) {
        this.x = x;
        this.y = y;
    }
}
