/*
 * Holds one process-wide Otto Bus, shared through getInstance; instantiation is blocked.
 */
package com.zallabex.stock.event;

import com.squareup.otto.Bus;

/**
 * 负责全局事件广播类
 */
public final class BusProvider {
    private static final Bus bus = new Bus();

    public static Bus getInstance() {
        return bus;
    }

    private BusProvider() {
    }
}
