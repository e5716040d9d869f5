/*
 * Three float thresholds: up, down and scale.
 */
package com.zallabex.stock.network.model;

public class ReminderData {
    public float up;
    public float down;
    public float scale;

    public String toString(){
        // Gives, for example, " up[1.0]down2.0scale0.5".
        return " up["+up+"]down"+down+"scale"+scale;
    }
}
