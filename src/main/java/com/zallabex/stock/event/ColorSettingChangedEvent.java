/*
 * Holds no data; receiving an instance is itself the signal.
 */
package com.zallabex.stock.event;

public class ColorSettingChangedEvent {
}
