/*
 * Stacks adapter-backed rows inside a vertical LinearLayout without scrolling, between a header
 * area and a footer area. initView builds three child containers in the order header, content,
 * footer. setAdapter registers a DataSetObserver, so every adapter change reruns updateViews.
 * updateViews rebinds the existing rows, trims or appends rows to match the item count, and hides
 * the whole view when the adapter is empty and hideWhenNoChildren is set. Only the content
 * container follows the requested orientation; the outer view, the header and the footer stay
 * vertical.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zallabex.stock.baseadapter.ListHeaderAdapter;

public class LinearListView extends LinearLayout {

    private BaseAdapter adapter;
    private LinearLayout headerContainer;
    private LinearLayout footerContainer;
    private LinearLayout contentContainer;

    private DataSetObserver dataSetObserver = new LinearListViewDataSetObserver();

    /**
     * Orientation requested for the rows; setOrientation keeps the outer layout itself vertical.
     */
    private int orientation = VERTICAL;
    private int dividerSpace = 0;

    /**
     * When true, an adapter with no items makes updateViews set the whole view, header and footer
     * included, to GONE.
     */
    public boolean hideWhenNoChildren = true;

    public void setHideWhenNoChildren(boolean hideWhenNoChildren) {
        this.hideWhenNoChildren = hideWhenNoChildren;
    }

    public void setDividerSpace(int dividerSpace) {
        this.dividerSpace = dividerSpace;
    }

    public LinearListView(Context context) {
        super(context);
        initView();
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LinearListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void initView() {
        this.setOrientation(VERTICAL);
        headerContainer = createContainer(VERTICAL);
        footerContainer = createContainer(VERTICAL);
        contentContainer = createContainer(orientation);

        addView(headerContainer);
        addView(contentContainer);
        addView(footerContainer);

        LayoutParams params = (LayoutParams) contentContainer.getLayoutParams();

        //设置LinearListView之间的间距
        params.setMargins(0, 0, 0, -1);
        contentContainer.setLayoutParams(params);
    }

    @Override
    public void setOrientation(int orientation) {
        // initView reaches setOrientation before the containers exist, hence the null check. The
        // stored value is what createContainer gives the content container.
        super.setOrientation(VERTICAL);
        this.orientation = orientation;
        if (contentContainer != null) {
            contentContainer.setOrientation(orientation);
        }
    }

    private LinearLayout createContainer(int orientation) {
        LinearLayout lm = new LinearLayout(getContext());
        lm.setOrientation(orientation);
        return lm;
    }

    public void addHeaderView(View headerView) {
        headerContainer.addView(headerView);
    }

    public void addFooterView(View footerView) {
        footerContainer.addView(footerView);
    }

    public View getHeaderViews() {
        return headerContainer;
    }

    public View getFootViews() {
        return footerContainer;
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering from the previous adapter stops its changes from rebuilding this view. The
        // new adapter must not be null, since it is registered and read right away.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
        updateViews();
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    private void updateViews() {
        if (adapter.getCount() == 0 && hideWhenNoChildren) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            int i = 0;
            // Existing rows are passed back as convertView, and the returned view is not inserted,
            // so the adapter must update the passed view in place. Example: 5 rows and 3 items
            // rebind rows 0-2, then remove rows 4 and 3. 5 rows and 7 items rebind rows 0-4, then
            // append rows 5 and 6.
            for (; i < contentContainer.getChildCount() && i < adapter.getCount(); i++) {
                adapter.getView(i, contentContainer.getChildAt(i), contentContainer);
            }

            if (i < contentContainer.getChildCount()) {
                // Removing from the last index down keeps the lower indices stable while views are
                // removed.
                for (int j = contentContainer.getChildCount() - 1; j >= i; j--)
                    contentContainer.removeViewAt(j);
            } else if (i < adapter.getCount()) {
                for (; i < adapter.getCount(); i++) {
                    contentContainer.addView(adapter.getView(i, null, contentContainer));
                }
            }

            if (adapter instanceof ListHeaderAdapter) {
                // Each update rebuilds the header from header position 0 of a ListHeaderAdapter,
                // replacing anything added with addHeaderView.
                headerContainer.removeAllViews();
                headerContainer.addView(((ListHeaderAdapter) adapter).getHeaderView(0, null, headerContainer));
            }
        }


    }

    public class LinearListViewDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            updateViews();
        }
    }
}
