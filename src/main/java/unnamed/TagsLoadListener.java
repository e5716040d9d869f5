/*
 * Success listener for tag requests that replaces the activity's tag list on refresh or extends it
 * otherwise. A refresh clears the list and scrolls to the top first. A non-empty reply appends and
 * redraws, while an empty one marks the end as reached. Every call ends by clearing the loading
 * flag, ending the pull-to-refresh state and dismissing any loading window.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.HotTagsActivity;
import com.zallabex.stock.network.model.Tag;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.Arrays;

public class TagsLoadListener implements Response.Listener<Tag[]> {
    final HotTagsActivity activity;
    final boolean refresh;
    final LoadingWindow window;

    public TagsLoadListener(HotTagsActivity activity, boolean refresh, LoadingWindow window) {
        this.activity = activity;
        this.refresh = refresh;
        this.window = window;
    }

    @Override
    public void onResponse(Tag[] tags) {
        handleTags(tags);
    }

    public void handleTags(Tag[] items) {
        if (refresh) {
            HotTagsActivity.getTags(activity).clear();
            HotTagsActivity.getListView(activity).smoothScrollToPosition(0);
        }
        // Header and footer visibility changes only on refresh. An empty reply after a refresh
        // leaves the list cleared, so both are hidden and the grid is redrawn empty. An empty
        // reply while paging does not change the list, so no redraw is done.
        if (items.length > 0) {
            if (refresh) {
                HotTagsActivity.getHeaderView(activity).setVisibility(View.VISIBLE);
                HotTagsActivity.getFooterView(activity).setVisibility(View.VISIBLE);
            }
            HotTagsActivity.getTags(activity).addAll(Arrays.asList(items));
            HotTagsActivity.getAdapter(activity).notifyDataSetChanged();
        } else {
            HotTagsActivity.setEndReached(activity, true);

            if (refresh) {
                HotTagsActivity.getHeaderView(activity).setVisibility(View.INVISIBLE);
                HotTagsActivity.getFooterView(activity).setVisibility(View.INVISIBLE);
                HotTagsActivity.getAdapter(activity).notifyDataSetChanged();
            }
        }
        HotTagsActivity.setLoading(activity, false);
        HotTagsActivity.getPtrLayout(activity).refreshComplete();
        if (window != null) {
            window.dismiss();
        }
    }
}
