/*
 * Inflates friends_item rows through AutoAdapter without binding any data to them.
 */
package com.zallabex.stock.adapter;

import android.content.Context;
import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.baseadapter.AutoAdapter;
import com.zallabex.stock.baseadapter.ViewHolderUtils;

import java.util.List;

public class StockDetailsListViewAdapter extends AutoAdapter {

    public StockDetailsListViewAdapter(Context context, List<?> list) {
        super(context, list, R.layout.friends_item);
    }

    /**
     * Leaves each row exactly as inflated, so any text shown comes from the layout itself.
     */
    @Override
    public void getViewBase(int position, View convertView, ViewHolderUtils.ViewHolder holder) {
    }
}
