/*
 * Event carrying an id and a follow flag in public, mutable fields.
 */
package com.zallabex.stock.event;

public class StockFollowChangeEvent {
    public String id;
    public boolean isFollow;

    public StockFollowChangeEvent(String id, boolean isFollow) {
        this.id = id;
        this.isFollow = isFollow;
    }
}
