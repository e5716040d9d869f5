/*
 * Event type with no fields; its type is its only information.
 */
package com.zallabex.stock.event;

public class UpdateAccountFailedEvent {

    public UpdateAccountFailedEvent() {

    }
}
