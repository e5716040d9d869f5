/*
 * Removes the news row's feed from the fragment. It reaches the holder and the fragment through
 * the close listener that created it.
 */
package unnamed;

import android.view.View;

class NewsHideClickListener implements View.OnClickListener {
    final NewsCloseClickListener parent;
    NewsHideClickListener(NewsCloseClickListener NewsCloseClickListenerArg) {
        parent = NewsCloseClickListenerArg;
    }
    @Override
    public void onClick(View view) {
        parent.holder.fragment.removeFeed(parent.holder.feed);
    }
}
