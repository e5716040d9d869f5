/*
 * Supplies the sixteen keys of an on-screen trading keyboard to a grid: digits, a "000" key, four
 * position-size keys and a delete key drawn as an image. Each bind attaches a
 * KeyboardItemClickListener that holds this adapter and the position. The caller's
 * ItemClickListener is reachable from the adapter through the static getItemClickListener.
 */
package com.zallabex.stock.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallabex.stock.R;

import unnamed.KeyboardItemClickListener;

public class KeboardAdapter extends BaseAdapter {

    public interface ItemClickListener {
        public void onItemClick(View view, int position);
    }
    
    /**
     * Array order is display order. getView styles indices 0, 4, 8, 12 and 15 specially, so any
     * reordering must keep those cases in step.
     */
    public static String[] keyboardNumbers = new String[] { "全仓", "1", "2", "3", "半仓",
        "4", "5", "6", "1/3仓", "7", "8", "9", "1/4仓", "000", "0", "删除" };

    private ItemClickListener mItemClickListener;
    private Context context;

    public KeboardAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.mItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return keyboardNumbers.length;
    }

    @Override
    public Object getItem(int position) {
        return keyboardNumbers[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.keyboard_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.keyboard_tv);
            holder.imView = (ImageView) view.findViewById(R.id.keyboard_iv);
            // The original background is saved once so that each bind can restore it before
            // styling. A recycled view may still carry the left-key selector from another
            // position.
            holder.titleBackground = holder.titleView.getBackground();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The click listener is attached on every bind and carries the position the view
        // currently shows.
        view.setOnClickListener(new KeyboardItemClickListener(this,
                position));

        holder.titleView.setBackgroundDrawable(holder.titleBackground);
        holder.titleView.setVisibility(View.VISIBLE);
        holder.imView.setVisibility(View.GONE);

        // The four position-size keys get the left-key selector. The delete key hides its text and
        // shows the image instead. The text below is still set for every key.
        switch (position) {
        case 0:
        case 4:
        case 8:
        case 12:
            holder.titleView
                    .setBackgroundResource(R.drawable.keyboard_leftkey_selector);
            break;
        case 15:
            holder.titleView.setVisibility(View.GONE);
            holder.imView.setVisibility(View.VISIBLE);
            break;
        }
        holder.titleView.setText(keyboardNumbers[position]);

        return view;
    }

    /**
     * Returns the listener passed to the constructor, for code that holds only the adapter.
     */
    public static ItemClickListener getItemClickListener(KeboardAdapter adapter) {
        return adapter.mItemClickListener;
    }

    public static class ViewHolder {
        public TextView titleView;
        public ImageView imView;
        public Drawable titleBackground;
    }
}
