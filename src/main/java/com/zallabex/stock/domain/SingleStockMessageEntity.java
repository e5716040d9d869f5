/*
 * Plain holder for one stock message: company name and code, rise/fall, current price, profit and
 * id, all kept as strings with no parsing or checks. The accessors use names such as
 * getCompany_name and getUpsanddown while the fields are camelCase, so any code that maps by
 * accessor name must use the accessor spelling.
 */
package com.zallabex.stock.domain;

public class SingleStockMessageEntity {
    private String companyName;
    private String companyCode;
    private String upsAndDown;
    private String currentPrice;
    private String profit;
    private String id;

    public String getCompany_name() {
        return companyName;
    }

    public void setCompany_name(String company_name) {
        this.companyName = company_name;
    }

    public String getCompany_code() {
        return companyCode;
    }

    public void setCompany_code(String company_code) {
        this.companyCode = company_code;
    }

    public String getUpsanddown() {
        return upsAndDown;
    }

    public void setUpsanddown(String upsanddown) {
        this.upsAndDown = upsanddown;
    }

    public String getCurrent_price() {
        return currentPrice;
    }

    public void setCurrent_price(String current_price) {
        this.currentPrice = current_price;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
