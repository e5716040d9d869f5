/*
 * Event type with no fields; its type is its only information.
 */
package com.zallabex.stock.event;

/**
 * session过期，需要重新登录后事件
 */
public class LoginTimeoutEvent {
    public LoginTimeoutEvent() {
    }
}
