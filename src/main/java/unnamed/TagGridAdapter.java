/*
 * Adapter that lays the hot tags out as rows of three buttons each, reading the activity's tag
 * list on every call. Each button carries its tag index and sends its clicks to the activity.
 * Drawing the last row asks the activity for more tags.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.zallabex.stock.HotTagsActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.model.Tag;

public class TagGridAdapter extends BaseAdapter {
    final HotTagsActivity activity;
    final int columns;

    public TagGridAdapter(HotTagsActivity activity) {
        this.activity = activity;
        columns = 3;
    }

    @Override
    public int getCount() {
        // Ceiling division: 7 tags give (7 + 2) / 3 = 3 rows, with the last row holding one tag; 0
        // tags give 0 rows.
        return (HotTagsActivity.getTags(activity).size() + columns - 1) / columns;
    }

    @Override
    public Object getItem(int position) {
        // Returns the first tag of the row; position 2 gives the tag at index 6.
        return HotTagsActivity.getTags(activity).get(position * columns);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.hot_tags_item, HotTagsActivity.getListView(activity), false);
            HotTagsActivity.TagButtonHolder holder = activity.new TagButtonHolder(convertView);

            for (Button button : holder.buttons) {
                // Listeners are set once, when the row view is created, and stay on the buttons
                // through recycling.
                button.setOnClickListener(activity);
            }

            convertView.setTag(holder);
        }
        HotTagsActivity.TagButtonHolder holder = (HotTagsActivity.TagButtonHolder) convertView.getTag();

        for (int i = 0; i < columns; i++) {
            int index = position * columns + i;
            if (index < HotTagsActivity.getTags(activity).size()) {
                holder.buttons[i].setText(((Tag) HotTagsActivity.getTags(activity).get(index)).getName());
                // The list index travels on the button; with 7 tags, the first button of row 2
                // gets index 6.
                holder.buttons[i].setTag(Integer.valueOf(index));
                holder.buttons[i].setEnabled(true);
                holder.buttons[i].setVisibility(View.VISIBLE);
            } else {
                holder.buttons[i].setText(null);
                holder.buttons[i].setEnabled(false);
                // INVISIBLE rather than GONE keeps empty cells taking space, so the shown buttons
                // stay in their columns.
                holder.buttons[i].setVisibility(View.INVISIBLE);
            }
        }

        // Drawing the last row starts the next tag request, with both flags false.
        if (position == getCount() - 1) {
            HotTagsActivity.requestTags(activity, false, false);
        }

        return convertView;
    }
}
