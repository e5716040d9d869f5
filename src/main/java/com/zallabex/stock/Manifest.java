/*
 * Holds the custom permission name string used for JPush messages.
 */
package com.zallabex.stock;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zallabex.stock.permission.JPUSH_MESSAGE";
    }
}
