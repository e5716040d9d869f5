/*
 * Holds a single public callback string for a JS API query.
 */
package com.zallabex.stock.web.model;

public class JsApiQuery {
    public String callback;
}
