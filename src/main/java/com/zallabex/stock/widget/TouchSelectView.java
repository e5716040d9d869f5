/*
 * Vertical list of buy and sell rows inflated from one layout, with each row's title, price and
 * count filled from a BuySellItemPresentationModel. onFinishInflate wraps each child of
 * item_container in a ViewHolder. The holder tags the row, or, for a row without a title, records
 * it as heightSyncView. setData then pushes the models into the tagged rows. pointToPosition maps
 * a vertical coordinate to a row index, and touch handling goes to a TouchSelectTouchListener set
 * in initView.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallabex.stock.R;
import com.zallabex.stock.viewmodel.BuySellItemPresentationModel;

import java.util.List;

import unnamed.TouchSelectTouchListener;

public class TouchSelectView extends LinearLayout {

    private OnActionMoveListener actionMoveListener;
    public LinearLayout itemContainer;

    public List<BuySellItemPresentationModel> items;

    public boolean canSelect = false;
    View heightSyncView;

    boolean sameHeight = false;
    public View bottomView;

    /**
     * Static accessor that hands the private listener of the given view to callers outside the
     * class.
     */
    public static OnActionMoveListener getActionMoveListener(TouchSelectView view) {
        return view.actionMoveListener;
    }

    public TouchSelectView(Context context) {
        super(context);
        initView();
    }

    public TouchSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TouchSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Needs heightSyncView, which is set only when onFinishInflate meets a row without a title;
     * true hides that row and false shows it.
     */
    public void setSameHeight(boolean sameHeight) {
        this.sameHeight = sameHeight;

        if(sameHeight)
        {
            heightSyncView.setVisibility(GONE);
        }
        else
        {
            heightSyncView.setVisibility(VISIBLE);
        }
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public void setOnActionMoveListener(OnActionMoveListener listener) {
        actionMoveListener = listener;
    }

    public void initView() {
        inflate(getContext(), R.layout.touch_select_view, this);
        setOnTouchListener(new TouchSelectTouchListener(this));
    }

    public void setData(List<BuySellItemPresentationModel> items) {
        this.items = items;

        try {
            // Children past index 5 read items[i - 1], so from child 6 on the item index runs one
            // behind the child index. Children without a ViewHolder tag are skipped. Any
            // exception, such as a null list or one shorter than the rows, ends the loop and
            // leaves the remaining rows unchanged.
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                View v = itemContainer.getChildAt(i);

                ViewHolder vh = (ViewHolder) v.getTag();
                if (vh != null) {
                    if (i > 5) {
                        vh.update(items.get(i - 1));
                    } else {
                        vh.update(items.get(i));
                    }
                }
            }
        }
        catch(Exception e)
        {}
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemContainer = (LinearLayout) findViewById(R.id.item_container);

        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            // Creating the holder is enough: its constructor stores itself as the row's tag, or
            // stores the row as heightSyncView.
            ViewHolder vh = new ViewHolder((ViewGroup) itemContainer.getChildAt(i), i);
            Log.d("TouchSelectView", "TouchSelectView item " + i + " height is:" + itemContainer.getChildAt(i).getHeight());
        }

        Log.d("TouchSelectView", "TouchSelectView height is:" + getHeight());
    }

    public int pointToPosition(float x, float y) {

        Log.d("TouchSelectView", "pointToPosition y:" + y);

        // The height is split into 31 slots of integer height getHeight() / 31, and the slot
        // number is clamped to 1..31. Slots 1-15 map in groups of three to rows 0-4, slot 16 to
        // row 5, and slots 17-31 in groups of three to rows 6-10. Example: with a height of 620
        // each slot is 20 tall, so y = 350 gives slot 18 and row ceil(2 / 3) + 5 = 6.
        Float position = (float) Math.ceil(y / (getHeight() / 31));

        if (position <= 0)
            position = 1f;

        if (position > 31)
            position = 31f;

        if (position < 16) {
            return (int) Math.ceil(position / 3) - 1;
        } else if (position == 16) {
            return 5;
        } else {
            return (int) Math.ceil((position - 16) / 3) + 5;
        }
    }

    public class ViewHolder {

        public TextView title;
        public TextView price;
        public TextView count;
        /**
         * Stays -1 for the row without a title, which gets no holder tag.
         */
        public int position = -1;

        public ViewHolder(ViewGroup item, int position) {
            title = (TextView) item.findViewById(R.id.title);
            price = (TextView) item.findViewById(R.id.price);
            count = (TextView) item.findViewById(R.id.count);
            if (title != null) {
                item.setTag(this);
                this.position = position;
            } else {
                // a child without a title is the row hidden by setSameHeight
                heightSyncView = item;
            }
        }

        public void update(BuySellItemPresentationModel data) {
            // One text size from the model goes to all three fields; only the price also takes the
            // model's color.
            title.setText(data.getTitle());
            price.setText(data.getPrice());
            price.setTextColor(data.getTextColor());
            count.setText(data.getCount());
            title.setTextSize(data.getTextSize());
            price.setTextSize(data.getTextSize());
            count.setTextSize(data.getTextSize());
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnActionMoveListener {
        public void onTapped(int position, Object item);
    }

}
