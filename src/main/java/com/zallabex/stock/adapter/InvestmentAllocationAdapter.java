/*
 * Fills grid cells of the investment allocation view, one per sector share. Each cell shows the
 * sector name, the rate passed through the stock price-change formatter, and the same rate as a
 * percentage.
 */
package com.zallabex.stock.adapter;

import android.content.Context;
import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.baseadapter.AutoAdapter;
import com.zallabex.stock.baseadapter.ViewHolderUtils;
import com.zallabex.stock.network.model.AccountDetail;
import com.zallabex.stock.utils.NumberUtils;

import java.text.NumberFormat;
import java.util.List;

public class InvestmentAllocationAdapter extends AutoAdapter {

    public InvestmentAllocationAdapter(Context context, List<?> list) {
        super(context, list, R.layout.investment_allocation_gridview_item);
    }

    @Override
    public void getViewBase(int position, View convertView,
            ViewHolderUtils.ViewHolder holder) {
        AccountDetail.SectorRate sectorRate = (AccountDetail.SectorRate) list.get(position);
        holder.setText(R.id.tv_title, sectorRate.name);
        holder.setText(R.id.tv_info,
                NumberUtils.formatStockPriceChange(sectorRate.rate));
        // The percent formatter multiplies by 100 and keeps at most two decimals, so a rate of
        // 0.1234 shows as 12.34. Where the percent sign goes depends on the default locale.
        NumberFormat percentFormatter = NumberFormat.getPercentInstance();
        percentFormatter.setMaximumFractionDigits(2);
        holder.setText(R.id.tv_value, percentFormatter.format(sectorRate.rate));
    }
    
}
