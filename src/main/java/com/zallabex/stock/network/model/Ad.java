package com.zallabex.stock.network.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad (title and the url it opens), and the ads response, whose data holds the ads in items.
 */
public class Ad {
    public String title;
    public String url;
    public boolean enable;

    public Ad[] items;

    /**
     * The items with enable set, in their order; none when items is null.
     */
    public List<Ad> enabled() {
        List<Ad> result = new ArrayList<Ad>();
        if (items != null) {
            for (Ad ad : items) {
                if (ad.enable) {
                    result.add(ad);
                }
            }
        }
        return result;
    }
}
