/*
 * Fills buy_sell_list_item rows from TouchSelectListData: title, price and count text go into
 * their text views, and the price takes the item's own color.
 */
package com.zallabex.stock.adapter;

import android.content.Context;
import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.baseadapter.AutoAdapter;
import com.zallabex.stock.baseadapter.ViewHolderUtils;
import com.zallabex.stock.network.model.TouchSelectListData;

import java.util.List;

public class TouchSelectListAdapter extends AutoAdapter {

    public TouchSelectListAdapter(Context context, List<?> list) {
        super(context, list, R.layout.buy_sell_list_item);
    }

    /**
     * The price color is applied after the text. setTextColor takes priceColor as a color value,
     * not as a resource id.
     */
    @Override
    public void getViewBase(int position, View convertView, ViewHolderUtils.ViewHolder holder) {
        TouchSelectListData data = (TouchSelectListData) list.get(position);
        holder.getTextView(R.id.title).setText(data.title);
        holder.getTextView(R.id.price).setText(data.price);
        holder.getTextView(R.id.count).setText(data.count);
        holder.getTextView(R.id.price).setTextColor(data.priceColor);
    }


}
