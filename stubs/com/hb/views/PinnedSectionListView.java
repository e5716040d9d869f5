// Stand-in for the PinnedSectionListView library widget: a ListView whose adapter marks section
// rows; a copy of the current section row stays on top of the list while it scrolls, and the next
// section row pushes it up as it arrives.
package com.hb.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private PinnedSectionListAdapter pinnedAdapter;
    private View pinnedView;
    private int topOffset;
    private int pinnedPosition = -1;
    private int pinnedType;
    private boolean pinnedStale;
    private boolean touchOnPinned;
    private float downX;
    private float downY;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinnedStale = true;
        }

        @Override
        public void onInvalidated() {
            pinnedStale = true;
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // This stand-in draws no shadow under the pinned row, so there is nothing to switch.
    public void setShadowVisible(boolean visible) {
    }

    // The pinned copy of the current section row, or null while no section row is pinned.
    public View getPinnedView() {
        return pinnedView;
    }

    // The pinned row stops this far below the list's top (a bar lying over the list).
    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (pinnedAdapter != null) {
            pinnedAdapter.unregisterDataSetObserver(observer);
        }
        pinnedAdapter = adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
        if (pinnedAdapter != null) {
            pinnedAdapter.registerDataSetObserver(observer);
        }
        setPinnedView(null, -1);
        super.setAdapter(adapter);
    }

    // The list calls this after every scroll step and every layout of its rows.
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updatePinnedView();
    }

    private boolean isSection(ListAdapter adapter, int position) {
        int type = adapter.getItemViewType(position);
        // Header and footer views have a negative type and are never sections.
        return type >= 0 && pinnedAdapter.isItemViewTypePinned(type);
    }

    private void updatePinnedView() {
        ListAdapter adapter = getAdapter();
        int first = getFirstVisiblePosition();
        int section = -1;
        if (pinnedAdapter != null && getChildCount() > 0) {
            for (int p = Math.min(first, adapter.getCount() - 1); p >= 0 && section < 0; p--) {
                if (isSection(adapter, p)) {
                    section = p;
                }
            }
        }
        // A section row lying wholly in view at the top needs no copy over it.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getTopOffset())) {
            setPinnedView(null, -1);
            return;
        }
        if (section != pinnedPosition || pinnedStale) {
            int type = adapter.getItemViewType(section);
            View convertView = pinnedView != null && type == pinnedType ? pinnedView : null;
            setPinnedView(adapter.getView(section, convertView, this), section);
            pinnedType = type;
            pinnedStale = false;
        }

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams params = pinnedView.getLayoutParams();
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = pinnedView.getMeasuredHeight();

        // The next section row pushes the pinned copy up.
        int top = getTopOffset();
        for (int i = Math.max(0, section + 1 - first); i < getChildCount(); i++) {
            if (isSection(adapter, first + i)) {
                top = Math.min(top, getChildAt(i).getTop() - height);
                break;
            }
        }
        pinnedView.layout(getPaddingLeft(), top, getPaddingLeft() + width, top + height);
    }

    // The pinned copy lives in the list's overlay: drawn above the rows and attached to the window.
    private void setPinnedView(View view, int position) {
        if (pinnedView != null && pinnedView != view) {
            getOverlay().remove(pinnedView);
        }
        if (view != null && view != pinnedView) {
            getOverlay().add(view);
        }
        pinnedView = view;
        pinnedPosition = position;
    }

    private boolean onPinnedView(float x, float y) {
        return pinnedView != null && x >= pinnedView.getLeft() && x < pinnedView.getRight()
                && y >= pinnedView.getTop() && y < pinnedView.getBottom();
    }

    // The deepest clickable view under (x, y), in v's coordinates, or null.
    private static View clickableAt(View v, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    View hit = clickableAt(child, x - child.getLeft(), y - child.getTop());
                    if (hit != null) {
                        return hit;
                    }
                }
            }
        }
        return v.isClickable() ? v : null;
    }

    // A tap on the pinned copy clicks the view under it, or the section row itself; a drag that
    // starts there scrolls the list.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            touchOnPinned = onPinnedView(downX, downY);
        }
        if (!touchOnPinned) {
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            touchOnPinned = false;
            MotionEvent down = MotionEvent.obtain(ev);
            down.setAction(MotionEvent.ACTION_DOWN);
            down.setLocation(downX, downY);
            super.dispatchTouchEvent(down);
            down.recycle();
            return super.dispatchTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchOnPinned = false;
        }
        if (action == MotionEvent.ACTION_UP && onPinnedView(ev.getX(), ev.getY())) {
            View hit = clickableAt(pinnedView, (int) ev.getX() - pinnedView.getLeft(), (int) ev.getY() - pinnedView.getTop());
            if (hit != null) {
                hit.performClick();
            } else if (getAdapter().isEnabled(pinnedPosition)) {
                performItemClick(pinnedView, pinnedPosition, getAdapter().getItemId(pinnedPosition));
            }
        }
        return true;
    }
}
