/*
 * Pages the comment window's emoji faces, 27 per page, building one seven-column GridView per page
 * backed by an EmojiGridAdapter for that page index and sending item clicks to the window itself.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zallabex.stock.widget.WriteCommentWindow;

public class EmojiPagerAdapter extends PagerAdapter
{
    final WriteCommentWindow window;
    public EmojiPagerAdapter(WriteCommentWindow window)
    {
        this.window = window;
    }

    @Override
    public int getCount()
    {
        // Integer division plus one page: 30 faces give 30 / 27 + 1 = 2 pages, the second showing
        // faces 27 to 29 and then blank cells.
        return WriteCommentWindow.getFaces(window).size() / 27 + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        GridView gridView = new GridView(WriteCommentWindow.getActivity(window));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params);
        gridView.setNumColumns(7);
        gridView.setOnItemClickListener(window);
        EmojiGridAdapter mGvAdapter = new EmojiGridAdapter(this, position);
        gridView.setAdapter(mGvAdapter);
        container.addView(gridView);

        // The grid itself is the page key, which the identity check in isViewFromObject and the
        // cast in destroyItem rely on.
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
