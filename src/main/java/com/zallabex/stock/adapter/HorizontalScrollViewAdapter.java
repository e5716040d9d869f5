/*
 * Builds the cells of a horizontally scrolled strip of broker positions, mirroring the count, item
 * and view methods of an Android adapter without extending one. The constructor reads the screen
 * size once. getView uses it to size each newly inflated cell so that up to four cells share the
 * screen width. It then fills in the broker number and name, drawing an "all" entry as a single
 * highlighted label.
 */
package com.zallabex.stock.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zallabex.stock.R;
import com.zallabex.stock.network.model.Stock;

import java.util.List;

public class HorizontalScrollViewAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Stock.Position> positions;
    private int screenWidth;
    private int screenHeight;
    private int itemHeight;

    public HorizontalScrollViewAdapter(Context context,
            List<Stock.Position> positions) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.positions = positions;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

        // Each cell is one twelfth of the screen height, for example 160 px on a screen 1920 px
        // tall.
        itemHeight = screenHeight / 12;
    }

    public int getCount() {
        return positions.size();
    }

    public Object getItem(int position) {
        return positions.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        HorizontalItemHolder holder = null;

        if (convertView == null) {

            holder = new HorizontalItemHolder();
            convertView = inflater.inflate(
                    R.layout.stocks_details_horizontal_scrollview_item, parent,
                    false);
            // Size is set only when a cell is first inflated. With four or fewer positions, the
            // cells split the width evenly, for example 1080 / 3 = 360 px, and the size-0 guard
            // avoids dividing by zero. With more positions, each cell is a quarter of the width
            // (270 px on a 1080 px screen), so the rest lie past the screen edge.
            if (positions.size() <= 4) {
                convertView
                        .setLayoutParams(new AbsListView.LayoutParams(
                                screenWidth
                                        / ((positions.size() == 0) ? 1
                                                : positions.size()),
                                itemHeight));
            } else {
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        screenWidth / 4, itemHeight));
            }

            holder.brokerNoView = (TextView) convertView
                    .findViewById(R.id.horizontal_scrollview_item_text2);
            holder.brokerNameView = (TextView) convertView
                    .findViewById(R.id.horizontal_scrollview_item_text1);
            holder.dividerView = convertView.findViewById(R.id.view);

            // The divider is turned on only for a newly inflated first cell, and only when there
            // is more than one position.
            if (position == 0 && positions.size() != 1) {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
            convertView.setTag(holder);
        } else {
            holder = (HorizontalItemHolder) convertView.getTag();
        }

        // With no positions, the cell is returned without any broker text.
        if (positions.size() != 0) {
            Stock.Position position2 = positions.get(position);
            // The match ignores case, so "ALL" also qualifies, and brokerName must not be null.
            // Such an entry hides the broker number and shows a fixed label in larger text on a
            // light background.
            if (position2.brokerName.toLowerCase().equals("all")) {
                holder.brokerNoView.setVisibility(View.GONE);
                holder.brokerNameView.setText("全部");
                holder.brokerNameView.setTextSize(16);
                convertView.setBackgroundColor(context.getResources().getColor(
                        R.color.color_f2));
            } else {
                holder.brokerNoView.setVisibility(View.VISIBLE);
                holder.brokerNoView.setText(position2.brokerNo);
                holder.brokerNameView.setText(position2.brokerName);
            }
        }

        return convertView;
    }

    /**
     * Keeps the looked-up views with the cell, so a reused cell skips findViewById.
     */
    class HorizontalItemHolder {
        TextView brokerNoView;
        TextView brokerNameView;

        View dividerView;
    }

}
