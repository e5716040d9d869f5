/*
 * Opens the write-comment popup for a timeline item. The popup is anchored to the activity's decor
 * view and given the item's source_id and the Comment type name.
 */
package unnamed;

import android.view.View;

import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.model.Comment;
import com.zallabex.stock.widget.WriteCommentWindow;

public class WriteCommentClickListener implements View.OnClickListener {

	final PersonalHomepageActivity.TimeLineItemManager manager;

	public WriteCommentClickListener(PersonalHomepageActivity.TimeLineItemManager manager) {
		this.manager = manager;
	}

	@Override public void onClick(View v) {
		// The window is created on the first click and stored on the activity, so later clicks
		// reuse the same WriteCommentWindow.
		if (PersonalHomepageActivity.getCommentWindow(manager.activity) == null) {
			PersonalHomepageActivity.setCommentWindow(manager.activity, new WriteCommentWindow(manager.activity));
		}
		PersonalHomepageActivity.getCommentWindow(manager.activity).show(
				manager.activity.getWindow().getDecorView(),
				manager.timeline.source_id,
				Comment.CommentType.Comment.toString());
	}
}
