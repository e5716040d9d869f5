/*
 * Maps a clicked basket name in timeline text to a basket id and opens BasketDetailActivity for
 * it. It reads the manager's shared activeText, timeline and activity at click time.
 */
package unnamed;

import android.content.Intent;

import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.widget.text.SpannableStringUtils;

public class BasketSpanClickListener implements SpannableStringUtils.SpannableClickListener {

	final PersonalHomepageActivity.TimeLineItemManager manager;

	public BasketSpanClickListener(PersonalHomepageActivity.TimeLineItemManager manager) {
		this.manager = manager;
	}

	@Override public void onClick(String basketName) {
		if (manager.activeText != null) {
			if (manager.timeline != null && manager.timeline.items != null) {
				for (int i = 0; i < manager.timeline.items.length; ++i) {
					// The first item whose type is "basket" and whose name equals the clicked text
					// wins. With no match, no active text or no items, nothing opens, and no type
					// extra is sent.
					if ("basket".equals(manager.timeline.items[i].type) && basketName.equals(manager.timeline.items[i].name)) { // find basket id
						Intent intent = new Intent(manager.activity, BasketDetailActivity.class);
						intent.putExtra("key.id", manager.timeline.items[i].id);
						manager.activity.startActivity(intent);
						break;
					}
				}
			}
		}
	}
}
