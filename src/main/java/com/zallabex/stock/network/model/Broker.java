/*
 * Describes a broker read from JSON, with its names, logos, bind URL and the list of markets it
 * serves; the two is...Account checks scan that list for one market label.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Broker implements Serializable {
    public String name;
    @SerializedName("cname")
    public String chineseName;
    public String id;
    public String logo;
    public String[] market;

    @SerializedName("small_logo")
    public String smallLogo;

    @SerializedName("mobile_bind_url")
    public String bindUrl;

    /**
     * Returns true as soon as an entry equals 沪深, and false for an empty array; market must be
     * non-null, since the loop iterates it directly.
     */
    public boolean isChinaBrokerAccount() {
        boolean flag = false;
        for (String mar : market) {
            if (mar.equals("沪深")) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Same rule as isChinaBrokerAccount, for the market entry "美股".
     */
    public boolean isUSBrokerAccount() {
        boolean flag = false;
        for (String mar : market) {
            if (mar.equals("美股")) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Returns the value read from cname, which may be null.
     */
    @Override
    public String toString() {
        return chineseName;
    }
}
