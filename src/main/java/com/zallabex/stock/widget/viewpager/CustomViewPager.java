/*
 * Shows pages made by the adapter stacked top to bottom, each laid out at its position times the
 * pager's height, so a scroll of curItem times the height shows the current page. populate keeps
 * the pages in a window around curItem in items, destroying and instantiating them through the
 * adapter inside one startUpdate/finishUpdate pair. A vertical drag scrolls the view directly; a
 * release or setCurrentItem hands the rest to a Scroller driven by computeScroll, and
 * completeScroll ends it by running the end-of-scroll runnable. Saved state carries the position
 * and the adapter's state, and it is held until setAdapter when no adapter is set yet.
 */
package com.zallabex.stock.widget.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import unnamed.CustomViewPagerResetRunnable;
import unnamed.PageInfoComparator;
import unnamed.SavedStateCreatorCallbacks;

/**
 * A pager that stacks its pages vertically, each as high as the pager, and moves between them by
 * a vertical drag or by setCurrentItem. Like ViewPager, it keeps the current page and one page on
 * each side of it; after a data set change every page is created again.
 */
public class CustomViewPager extends ViewGroup {
    /**
     * Values for scrollState; setResetFlag lets the end-of-scroll runnable write one from outside
     * this class.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Pages kept on each side of the current one: with curItem 5 and enough pages, positions 4, 5
     * and 6 exist.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 1;
    private static final int MAX_SETTLE_DURATION = 600;
    /**
     * Converted to pixels per second in the constructor: at density 2 a release must be faster
     * than 800 px/s to count as a fling.
     */
    private static final int MIN_FLING_VELOCITY = 400; // dips
    private static final Comparator<PageInfo> COMPARATOR = new PageInfoComparator();

    /**
     * A page the adapter has made: the object instantiateItem returned and its position.
     */
    public static class PageInfo {
        public Object object;
        public int position;
    }

    /**
     * The pages now alive, with distinct positions; after populate there are at most three, all
     * inside the window around curItem.
     */
    private final ArrayList<PageInfo> items = new ArrayList<PageInfo>();
    private CustomPagerAdapter adapter;
    private int curItem;
    /**
     * -1 means nothing is pending; onRestoreInstanceState fills the three restored fields when no
     * adapter is set, and the next setAdapter uses and clears them.
     */
    private int restoredCurItem = -1;
    private Parcelable restoredAdapterState;
    private ClassLoader restoredClassLoader;
    private PagerObserver observer;

    private Scroller scroller;
    /**
     * The scroll state: idle, dragging or settling. The end-of-scroll runnable sets it back to idle.
     */
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Run at once or posted by completeScroll; removed on detach so it cannot run afterwards.
     */
    private final Runnable endScrollRunnable = new CustomViewPagerResetRunnable(this);

    private int touchSlop;
    private int minimumVelocity;
    private int maximumVelocity;
    private VelocityTracker velocityTracker;
    private boolean isBeingDragged;
    private float initialMotionX;
    private float initialMotionY;
    /**
     * Y of the previous move event, so each move scrolls by the difference since the last event
     * rather than since the touch began.
     */
    private float lastMotionY;

    // Static accessor for the end-of-scroll runnable.
    public static void setResetFlag(CustomViewPager pager, int scrollState) {
        // Writes the state and nothing else; it neither stops the scroller nor populates.
        pager.scrollState = scrollState;
    }

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // MIN_FLING_VELOCITY is in dips; multiplying by density gives pixels, the unit
        // VelocityTracker reports.
        minimumVelocity = (int) (MIN_FLING_VELOCITY * context.getResources().getDisplayMetrics().density);
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(CustomPagerAdapter adapter) {
        // The old adapter's pages are destroyed through that adapter, and the scroll is reset,
        // before the new adapter takes over.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            destroyAllItems();
            scrollTo(0, 0);
        }
        this.adapter = adapter;
        // A new adapter starts at page 0 unless a restored position is pending.
        curItem = 0;
        if (adapter != null) {
            if (observer == null) {
                observer = new PagerObserver();
            }
            adapter.registerDataSetObserver(observer);
            if (restoredCurItem >= 0) {
                adapter.restoreState(restoredAdapterState, restoredClassLoader);
                // The pending position is clamped to the new adapter: a restored 7 with 5 pages
                // gives 4, and with no pages gives 0.
                curItem = Math.min(restoredCurItem, Math.max(0, adapter.getCount() - 1));
                restoredCurItem = -1;
                restoredAdapterState = null;
                restoredClassLoader = null;
            }
            populate();
        }
    }

    public CustomPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    /**
     * Positions outside the adapter are clamped; with no adapter or no pages nothing happens.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // With 4 pages, 9 becomes 3 and -2 becomes 0.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        // The pages around the target are made before the scroll, so the page scrolled to exists.
        populate(item);
        scrollToItem(item, smoothScroll);
    }

    /**
     * Called once a scroll has ended: makes the pages around the current one.
     */
    public void finishReset() {
        populate();
    }

    /**
     * The full height with padding ignored; page tops and scroll offsets are all multiples of it.
     */
    private int getClientHeight() {
        return getHeight();
    }

    private void scrollToItem(int item, boolean smoothScroll) {
        int destY = item * getClientHeight();
        if (smoothScroll) {
            smoothScrollTo(destY);
        } else {
            // Any settle in progress is ended first, which runs its end-of-scroll runnable, so the
            // scroller cannot pull the view back after the jump.
            completeScroll(false);
            scrollTo(0, destY);
        }
    }

    private void smoothScrollTo(int y) {
        int sy = getScrollY();
        int dy = y - sy;
        if (dy == 0) {
            completeScroll(false);
            populate();
            scrollState = SCROLL_STATE_IDLE;
            return;
        }
        scrollState = SCROLL_STATE_SETTLING;
        int height = Math.max(1, getClientHeight());
        // The duration grows with the distance in pages: half a page gives 300 ms, one page 400
        // ms, and two or more pages hit the 600 ms cap.
        int duration = Math.min(MAX_SETTLE_DURATION, (int) ((Math.abs(dy) / (float) height + 1) * 200));
        scroller.startScroll(0, sy, 0, dy, duration);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame takes its position and asks for another frame;
        // otherwise completeScroll, which acts only while settling, so ordinary redraws do nothing
        // here.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        completeScroll(true);
    }

    /**
     * Ends a settling scroll at its destination; the end-of-scroll runnable then runs, posted to
     * the next frame when postEvents is true.
     */
    private void completeScroll(boolean postEvents) {
        if (scrollState == SCROLL_STATE_SETTLING) {
            // Aborting moves the scroller to its final position, so getCurrY below is the
            // destination and the scroll snaps there.
            scroller.abortAnimation();
            int oldY = getScrollY();
            int y = scroller.getCurrY();
            if (oldY != y) {
                scrollTo(0, y);
            }
            if (postEvents) {
                // Posted so the end-of-scroll work runs on the next animation frame instead of
                // inside the draw pass that called computeScroll.
                postOnAnimation(endScrollRunnable);
            } else {
                endScrollRunnable.run();
            }
        }
    }

    private PageInfo infoForPosition(int position) {
        for (PageInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private PageInfo infoForChild(View child) {
        for (PageInfo ii : items) {
            // A child matches a page only through the adapter's isViewFromObject; a child that
            // matches none is not laid out.
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    private void populate() {
        populate(curItem);
    }

    /**
     * Keeps the pages from newCurrentItem - 1 to newCurrentItem + 1, destroying the others and
     * making the missing ones.
     */
    private void populate(int newCurrentItem) {
        curItem = newCurrentItem;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // With 10 pages, curItem 0 gives the window 0..1 and curItem 9 gives 8..9; with no pages
        // endPos is -1, so every page is destroyed and none is made.
        int startPos = Math.max(0, curItem - OFFSCREEN_PAGE_LIMIT);
        int endPos = Math.min(count - 1, curItem + OFFSCREEN_PAGE_LIMIT);

        // Every destroyItem and instantiateItem call falls between this startUpdate and the
        // finishUpdate below.
        adapter.startUpdate(this);
        Iterator<PageInfo> iterator = items.iterator();
        while (iterator.hasNext()) {
            PageInfo ii = iterator.next();
            if (ii.position < startPos || ii.position > endPos) {
                adapter.destroyItem(this, ii.position, ii.object);
                iterator.remove();
            }
        }
        for (int pos = startPos; pos <= endPos; pos++) {
            if (infoForPosition(pos) == null) {
                PageInfo ii = new PageInfo();
                ii.position = pos;
                ii.object = adapter.instantiateItem(this, pos);
                items.add(ii);
            }
        }
        Collections.sort(items, COMPARATOR);
        PageInfo current = infoForPosition(curItem);
        // The primary item is null when curItem has no page, as with an empty adapter.
        adapter.setPrimaryItem(this, curItem, current != null ? current.object : null);
        adapter.finishUpdate(this);
        requestLayout();
    }

    private void destroyAllItems() {
        adapter.startUpdate(this);
        for (PageInfo ii : items) {
            adapter.destroyItem(this, ii.position, ii.object);
        }
        adapter.finishUpdate(this);
        items.clear();
    }

    /**
     * Every page is made again, so pages show the adapter's new data; the current position is
     * kept when it still exists.
     */
    private void dataSetChanged() {
        destroyAllItems();
        int count = adapter.getCount();
        // With no pages this gives 0, since the max is applied last.
        curItem = Math.max(0, Math.min(curItem, count - 1));
        completeScroll(false);
        populate();
        scrollTo(0, curItem * getClientHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager takes the size its parent offers (0 when unspecified), and each visible child
        // is measured to exactly that size, so a page fills the pager.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Scroll offsets are multiples of the height, so a new height rescales them: with curItem
        // 2 and the height going from 800 to 600, the scroll moves from 1600 to 1200.
        if (h != oldh) {
            completeScroll(false);
            scrollTo(0, curItem * h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            PageInfo ii = adapter == null ? null : infoForChild(child);
            if (ii != null) {
                // Placed by adapter position, not by child index, so the order of the children
                // does not matter.
                int top = ii.position * height;
                child.layout(0, top, width, top + height);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionX = ev.getX();
                initialMotionY = lastMotionY = ev.getY();
                // A touch during settling catches the page where it is.
                if (scrollState == SCROLL_STATE_SETTLING) {
                    scroller.abortAnimation();
                    // startDrag sets isBeingDragged, so this very event is intercepted and the
                    // children do not see the gesture.
                    startDrag();
                } else {
                    completeScroll(false);
                    isBeingDragged = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    checkStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                break;
        }
        return isBeingDragged;
    }

    /**
     * A drag starts once the finger has moved more than the touch slop, and more up or down than
     * sideways.
     */
    private void checkStartDrag(MotionEvent ev) {
        float yDiff = Math.abs(ev.getY() - initialMotionY);
        float xDiff = Math.abs(ev.getX() - initialMotionX);
        // With a slop of 16 px, a move of 20 down and 5 across starts a drag; 20 down and 30
        // across does not.
        if (yDiff > touchSlop && yDiff > xDiff) {
            lastMotionY = ev.getY();
            startDrag();
        }
    }

    private void startDrag() {
        isBeingDragged = true;
        scrollState = SCROLL_STATE_DRAGGING;
        if (getParent() != null) {
            // Ancestors stop intercepting, so they cannot take the drag away.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                initialMotionX = ev.getX();
                initialMotionY = lastMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isBeingDragged) {
                    checkStartDrag(ev);
                }
                if (isBeingDragged) {
                    float y = ev.getY();
                    // Moving the finger up gives a positive delta, scrolling toward later pages.
                    float deltaY = lastMotionY - y;
                    lastMotionY = y;
                    // The scroll stays between the first and the last page: 5 pages at height 800
                    // allow 0 to 3200.
                    int maxScrollY = (adapter.getCount() - 1) * getClientHeight();
                    int scrollY = (int) Math.max(0, Math.min(maxScrollY, getScrollY() + deltaY));
                    scrollTo(0, scrollY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isBeingDragged) {
                    velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    int height = Math.max(1, getClientHeight());
                    // For example, a scroll of 1000 at height 800 gives currentPage 1 and
                    // pageOffset 0.25.
                    int currentPage = getScrollY() / height;
                    float pageOffset = (getScrollY() - currentPage * height) / (float) height;
                    int nextPage;
                    // A fling goes to the page it points at; a slow release to the nearer page.
                    if (Math.abs(velocity) > minimumVelocity) {
                        // A downward fling (positive velocity) returns to currentPage, the page at
                        // the top of the view; an upward one goes on to currentPage + 1.
                        nextPage = velocity > 0 ? currentPage : currentPage + 1;
                    } else {
                        // An offset of 0.25 stays on page 1 and 0.6 moves to page 2;
                        // setCurrentItem clamps a next page past the last one.
                        nextPage = currentPage + (pageOffset >= 0.5f ? 1 : 0);
                    }
                    // endDrag runs first, so its reset to idle comes before setCurrentItem sets
                    // the settling state.
                    endDrag();
                    setCurrentItem(nextPage, true);
                } else {
                    endDrag();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    endDrag();
                    scrollToItem(curItem, true);
                } else {
                    endDrag();
                }
                break;
        }
        return true;
    }

    private void endDrag() {
        isBeingDragged = false;
        // Only a dragging state is reset, so a settle that has already started is left alone.
        if (scrollState == SCROLL_STATE_DRAGGING) {
            scrollState = SCROLL_STATE_IDLE;
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A posted end-of-scroll runnable is dropped so it does not run on a detached view.
        removeCallbacks(endScrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.position = curItem;
        if (adapter != null) {
            ss.adapterState = adapter.saveState();
        }
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        if (adapter != null) {
            adapter.restoreState(ss.adapterState, ss.loader);
            setCurrentItem(ss.position, false);
        } else {
            restoredCurItem = ss.position;
            restoredAdapterState = ss.adapterState;
            restoredClassLoader = ss.loader;
        }
    }

    /**
     * The current position and the adapter's own state.
     */
    public static class SavedState extends BaseSavedState {
        int position;
        Parcelable adapterState;
        /**
         * The loader is not written out; it is the one given when reading.
         */
        ClassLoader loader;

        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreatorCallbacks());

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Written in the order the Parcel constructor reads them: position, then adapter
            // state.
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }
    }

    private class PagerObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    }
}
