/*
 * Drives two scroll effects on the personal homepage list. It fades in the title bar as the
 * profile header scrolls away, and it pads a list that fits on screen with an invisible footer.
 * The fade uses a percent derived from the first row's offset. The padding check runs on every
 * scroll and again when scrolling comes to rest. A footer is added at most once, because an
 * existing footer stops the check.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.zallabex.stock.PersonalHomepageActivity;
import com.hb.views.PinnedSectionListView;

public class PersonalHomepageScrollListener implements AbsListView.OnScrollListener {
    final PersonalHomepageActivity activity;

    public PersonalHomepageScrollListener(PersonalHomepageActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Only the idle state reruns the padding check here; onScroll already runs it during
            // movement.
            case (AbsListView.OnScrollListener.SCROLL_STATE_IDLE):
                loadMoreIfNeeded(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        float percent;
        if (firstVisibleItem == 0) {
            View item = view.getChildAt(0);
            if (item == null) {
                return;
            }
            // The percent is how far the header has scrolled, relative to its height minus the
            // title bar's height. For example, a header of 600, a title bar of 100 and a first row
            // at y -250 give 250/500 = 0.5, while y -700 gives 1.4.
            percent = Math.abs(item.getY()) / (PersonalHomepageActivity.getProfileHolder(activity).header.getHeight()
                    - PersonalHomepageActivity.getTitleBar(activity).getHeight());
        } else if (PersonalHomepageActivity.getProfileHolder(activity).titleName.getAlpha() < 1) {
            // The header is out of view but the title is not yet fully opaque, as after a fast
            // fling, so snap to fully scrolled.
            percent = 1;
        } else {
            // -1 marks that nothing needs updating, so the title bar and title are left alone.
            percent = -1;
        }

        if (percent != -1) {
            PersonalHomepageActivity.getTitleBar(activity).setBackgroundColor(PersonalHomepageActivity.colorForPercent(activity, percent));
            // The alpha is capped at 1, while colorForPercent receives the uncapped value, such as
            // 1.4.
            PersonalHomepageActivity.getProfileHolder(activity).titleName.setAlpha(Math.min(percent, 1));
        }

        loadMoreIfNeeded(view);
    }

    // Pads a fully visible list with an invisible footer so the first row can scroll under the pinned offset
    private void loadMoreIfNeeded(AbsListView view) {
        // Only a list whose first and last rows are both visible can need padding.
        if (view.getLastVisiblePosition() != view.getCount() - 1 || view.getFirstVisiblePosition() != 0) {
            return;
        }

        // Skip when a footer already exists or when more pages may arrive, so at most one padding
        // footer is ever added.
        if (activity.mList.getFooterViewsCount() != 0 || PersonalHomepageActivity.isHasMore(activity)) {
            return;
        }

        View head = view.getChildAt(0);

        float headY = head.getY();
        // The casts require the list to be a PinnedSectionListView. If the first row's bottom is
        // already at or above the pinned top offset, no padding is needed.
        if (head.getHeight() + headY <= ((PinnedSectionListView) view).getTopOffset()) {
            return;
        }

        View tail = view.getChildAt(view.getChildCount() - 1);
        float tailHeight = tail.getHeight();
        // The last row's bottom must fit inside the list; otherwise the content already overflows
        // and can scroll on its own.
        if (!(tail.getY() + tailHeight <= view.getHeight())) {
            return;
        }

        headY = head.getY();
        // The footer height is how far the first row's bottom sits below the top offset. For
        // example, a head at y 0 with height 300 and an offset of 120 gives a 180-pixel footer,
        // just enough to scroll that row up to the offset.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT
                , (int) (head.getHeight() + headY - ((PinnedSectionListView) view).getTopOffset()));

        View footerView = new View(activity);
        footerView.setLayoutParams(params);
        footerView.setVisibility(View.INVISIBLE);
        // The footer is added with no data and as not selectable, and the adapter is then notified
        // so the list lays out again.
        activity.mList.addFooterView(footerView, null, false);
        PersonalHomepageActivity.getAdapter(activity).notifyDataSetChanged();

    }

}
