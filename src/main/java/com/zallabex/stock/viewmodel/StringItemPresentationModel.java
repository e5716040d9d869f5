/*
 * Item model for a list of plain strings: updateData stores each row's string and getValue returns
 * it.
 */
package com.zallabex.stock.viewmodel;

import org.robobinding.itempresentationmodel.ItemContext;
import org.robobinding.itempresentationmodel.ItemPresentationModel;

public class StringItemPresentationModel implements ItemPresentationModel<String> {

    private String value;

    @Override
    public void updateData(String s, ItemContext itemContext) {
        value = s;
    }

    public String getValue() {
        return value;
    }
}
