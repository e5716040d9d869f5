/*
 * Pairs a detail label with its value text, both plain strings; the accessors use names that
 * differ from the camelCase fields.
 */
package com.zallabex.stock.domain;

public class StockDetailsGridViewEntity {
    private String detailsText;
    private String detailsTextNumber;

    public String getDetails_text() {
        return detailsText;
    }

    public void setDetails_text(String details_text) {
        this.detailsText = details_text;
    }

    public String getDetails_textnumber() {
        return detailsTextNumber;
    }

    public void setDetails_textnumber(String details_textnumber) {
        this.detailsTextNumber = details_textnumber;
    }
}
