/*
 * Gson fills this from share payloads, and it is passed whole to the share task.
 */
package com.zallabex.stock.web.model;

public class JsShare {
    public String title;
    public String content;
    public String link;
    public String picture;
}
