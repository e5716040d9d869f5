/*
 * Supplies the cells of one emoji grid page: each page shows 27 faces from the comment window's
 * face list followed by a delete key, and cells past the end of the list are blank and disabled.
 * Face cells load their image from the face file and carry a tag holding the bracketed file name.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.zallabex.stock.R;
import com.zallabex.stock.widget.WriteCommentWindow;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

class EmojiGridAdapter extends BaseAdapter
{
    final EmojiPagerAdapter adapter;
    /**
     * Page index within the pager; it differs from the position parameters of the methods below,
     * which are cell indices.
     */
    final int position;

    EmojiGridAdapter(EmojiPagerAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public int getCount()
    {
        // 27 faces plus the delete key, which fills seven columns by four rows as the pager lays
        // them out.
        return 28;
    }

    @Override
    public Object getItem(int position)
    {
        if (position == getCount() - 1)
        {
            // The last cell is the delete key on every page, even a page with no faces left.
            return "delete";
        } else
        {
            // Cell to face index. Example: page 2, cell 5 maps to face 2*27+5 = 59.
            int fp = this.position * (getCount() - 1) + position;
            if (fp > WriteCommentWindow.getFaces(adapter.window).size() - 1)
            {
                // Past the end of the face list; the string "null" marks a blank cell, not a null
                // reference.
                return "null";
            }
            return WriteCommentWindow.getFaces(adapter.window).get(fp);
        }
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Blank cells can't be clicked; face and delete cells can.
        if (getItem(position).equals("null"))
        {
            return false;
        }
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SimpleDraweeView view = (SimpleDraweeView) convertView;
        // A new view is built only when there is none to recycle, so size, padding and scale type
        // set here carry over on reuse.
        if (view == null)
        {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(WriteCommentWindow.getActivity(adapter.window).getResources());
            builder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            view = new SimpleDraweeView(WriteCommentWindow.getActivity(adapter.window), builder.build());
            view.setLayoutParams(new AbsListView.LayoutParams(WriteCommentWindow.getColumnWidth(adapter.window), WriteCommentWindow.getItemWidth(adapter.window)));
            view.setPadding(WriteCommentWindow.getFaceMargin(adapter.window), WriteCommentWindow.getFaceMargin(adapter.window), WriteCommentWindow.getFaceMargin(adapter.window), WriteCommentWindow.getFaceMargin(adapter.window));
        }
        Object entity = getItem(position);
        if (entity instanceof File)
        {
            File file = (File) getItem(position);
            view.setImageURI(Uri.fromFile(file));
            // The tag is the file name without its extension in brackets, e.g. smile.png gives
            // "[smile]"; a name with no dot makes lastIndexOf return -1 and substring throw.
            view.setTag("[" + file.getName().substring(0, file.getName().lastIndexOf('.')) + "]");
        } else if ("delete".equals(entity))
        {
            view.setImageURI(
                Uri.parse("res://"
                    + view.getResources().getResourcePackageName(R.drawable.keyboard_delete)
                    + "/" + R.drawable.keyboard_delete));
        } else if ("null".equals(entity))
        {
            // Clears any image left over from a recycled view.
            view.setImageURI(null);
        }
        return view;
    }
}
