/*
 * Holds one home-page banner as three strings read from JSON, with the TYPE_ constants naming
 * known values of type.
 */
package com.zallabex.stock.network.model;

//首页上banner的实体类
public class Banner {
    public static final String TYPE_IMAGE = "IMG";
    public static final String TYPE_H5 = "H5";
    public static final String TYPE_BASKET = "BASKET";
    public static final String TYPE_BASKET_FILTER = "BASKET_FILTER";

    public String url;
    public String type;
    public String link;
}
