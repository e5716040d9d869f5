/*
 * Holds an event name and a status sent by page script. inSuccess is true only for a non-null
 * status that equals "success" ignoring case, so a null status gives false.
 */
package com.zallabex.stock.web.model;

public class JsCallback {
    public static final String EVENT_FORCE_LOGIN = "forcelogin";
    public static final String EVENT_BIND_ACCOUNT = "bindaccount";
    public static final String EVENT_RESIZE_WINDOW = "resizewebview";
    // 事件名称
    public String event;
    // 事件执行结果
    public String status;
    public boolean inSuccess() {
        return status != null ? status.toLowerCase().equals("success") : false;
    }
}
