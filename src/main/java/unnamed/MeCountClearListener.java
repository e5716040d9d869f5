/*
 * Runs after a request to clear a count succeeds; the Date in the response is not used. It hides
 * the badge view found by viewId and, for the two known badge ids, resets the matching count to
 * zero in shared preferences and on the fragment's user object.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.zallabex.stock.R;
import com.zallabex.stock.fragment.MeFragment;

import java.util.Date;

public class MeCountClearListener implements Response.Listener<Date> {
    final MeFragment fragment;
    final View view;
    final int viewId;

    public MeCountClearListener(MeFragment fragment, View view, int viewId) {
        this.fragment = fragment;
        this.view = view;
        this.viewId = viewId;
    }

    @Override
    public void onResponse(Date date) {
        clearCountBadge(date);
    }

    public void clearCountBadge(Date date){
        // The view is hidden for any viewId. Only the two ids checked below also reset a stored
        // count.
        view.findViewById(viewId).setVisibility(View.GONE);
        if (viewId == R.id.new_friend_count) {
            // The stored preference and the in-memory user count are both set to zero, so the two
            // copies agree afterwards.
            MeFragment.getPreferences(fragment).edit().putInt("new_friend_count", 0).apply();
            MeFragment.getUser(fragment).newFriendsCount = 0;
        } else if (viewId == R.id.new_fans_count) {
            MeFragment.getPreferences(fragment).edit().putInt("new_fans_count", 0).apply();
            MeFragment.getUser(fragment).newFollowersCount = 0;
        }
    }
}
