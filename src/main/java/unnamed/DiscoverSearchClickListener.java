/*
 * Starts the search activity from the discover fragment, with no extras, whenever the attached
 * view is tapped; the intent context is the fragment's activity field.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.SearchActivity;
import com.zallabex.stock.fragment.DiscoverFragment;

public class DiscoverSearchClickListener implements View.OnClickListener {
    final DiscoverFragment fragment;

    public DiscoverSearchClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.activity, SearchActivity.class));
    }
}
