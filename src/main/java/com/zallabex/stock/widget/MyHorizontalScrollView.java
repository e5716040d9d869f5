/*
 * Horizontal strip that fills its first child LinearLayout with one view per adapter item and
 * reports item clicks with their position. initDatas stores the adapter, measures item 0 once to
 * get the child size, then calls initFirstScreenChildren. That method adds every item, maps each
 * view to its index and reports position 0 to the listener. onClick clears all item highlights
 * before passing the clicked view and its mapped position to the listener. The layout must give
 * this scroll view a LinearLayout as its first child.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zallabex.stock.R;
import com.zallabex.stock.adapter.HorizontalScrollViewAdapter;

import java.util.HashMap;
import java.util.Map;

public class MyHorizontalScrollView extends HorizontalScrollView implements View.OnClickListener {

    private int lastChildIndex;//记录最后一个子视图的下项索引

    /**
     * 子元素的宽和高
     */
    private int childWidth;
    private int childHeight;
    /**
     * 一个屏幕最多可显示的View数量
     */
    private int countOneScreen;
    /**
     * 屏幕的宽度
     */
    private int screenWidth;

    private int itemCount;

    /**
     * 保存view与索引之间的关系
     */
    private Map<View, Integer> viewPositions = new HashMap<>();

    /**
     * HorizontalScrollView下的LinearLayout
     */
    private LinearLayout container;

    /**
     * 条目点击的回调
     */
    private OnItemClickListener itemClickListener;
    /**
     * 适配器
     */
    private HorizontalScrollViewAdapter adapter;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //获得屏幕宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Full display width in pixels, read once here and used to derive countOneScreen.
        screenWidth = outMetrics.widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshes the container reference after each measure pass.
        container = (LinearLayout) this.getChildAt(0);
    }

    /**
     * 初始化数据，设置适配器
     */
    public void initDatas(HorizontalScrollViewAdapter mAdapter) {
        this.adapter = mAdapter;
        container = (LinearLayout) getChildAt(0);
        container.removeAllViews();

        View view = mAdapter.getView(0, null, container);
        //获得子View的宽度
        if (childWidth == 0 && childHeight == 0) {
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            childHeight = view.getMeasuredHeight();
            childWidth = view.getMeasuredWidth();
            Log.e("MyHorizontalScrollView", view.getMeasuredWidth() + "," + view.getMeasuredHeight());
            childHeight = view.getMeasuredHeight();

            //获得屏幕一屏最多可显示的view数量
            countOneScreen = screenWidth / childWidth == 0 ? screenWidth / childWidth + 1 : screenWidth / childWidth + 2;
            Log.e("MyHorizontalScrollView", "mCountOneScreen = " + countOneScreen + " ,mChildWidth = " + childWidth);
        }

        itemCount = mAdapter.getCount();
        initFirstScreenChildren(itemCount);
    }

    /**
     * 初始化第一屏的数据
     */
    public void initFirstScreenChildren(int itemCount) {
        container = (LinearLayout) this.getChildAt(0);
        container.removeAllViews();
        viewPositions.clear();
        // Every item is built, not only one screen's worth; lastChildIndex ends at itemCount - 1.
        for (int i = 0; i < itemCount; i++) {
            View view = adapter.getView(i, null, container);
            view.setOnClickListener(this);
            container.addView(view);
            // The map is keyed by the view object, so onClick can look up a clicked view's
            // position.
            viewPositions.put(view, i);//记录位置
            lastChildIndex = i;
        }

        if (itemCount > 0 && itemClickListener != null) {
            // The listener receives a newly obtained view for position 0, not the child that was
            // added to the container.
            itemClickListener.onClick(adapter.getView(0, null, container), 0);
        }

    }

    @Override
    public void onClick(View v) {
        // With a single item, clicks are ignored: nothing is reset and the listener is not called.
        if (itemCount == 1) return;
        if (itemClickListener != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                container.getChildAt(i).setBackgroundColor(Color.WHITE);
                // Each item layout must contain a child with id view; this hides it for every
                // item.
                container.getChildAt(i).findViewById(R.id.view).setVisibility(View.INVISIBLE);

            }
            itemClickListener.onClick(v, viewPositions.get(v));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int pos);
    }


}
