/*
 * A ListView that widens computeVerticalScrollOffset from protected to public, so other code can
 * read the current vertical scroll offset. The value itself is ListView's, unchanged.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ComputedVerticalScrollListView extends ListView{
    
    public ComputedVerticalScrollListView(Context context) {
        super(context);
    }

    public ComputedVerticalScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComputedVerticalScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }
}
