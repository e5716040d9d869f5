package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zallabex.stock.R;
import com.zallabex.stock.fragment.DiscoverFragment2;

public class Discover2PanelDecoration extends RecyclerView.ItemDecoration {
    final DiscoverFragment2 fragment;

    public Discover2PanelDecoration(DiscoverFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The dimension is resolved to whole pixels on every call, truncated by the int cast.
        final int offset = (int) fragment.getResources().getDimension(R.dimen.size_10);
        // Only the first item gets a left offset, so gaps between neighbours are one offset wide,
        // not two.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = offset;
        }
        outRect.right = offset;
    }
}
