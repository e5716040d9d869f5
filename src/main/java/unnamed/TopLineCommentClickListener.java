/*
 * Opens the comment screen for the current topic. It passes the topic id, a comment type converted
 * from the topic type, a fixed title and the topic URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.BaseCommentActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.TopLineActivity;

public class TopLineCommentClickListener implements View.OnClickListener {
  final TopLineActivity activity;

  public TopLineCommentClickListener(TopLineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(activity, BaseCommentActivity.class);
    intent.putExtra("key.id", TopLineActivity.getId(activity));
    // The topic type is mapped through commentTypeOf rather than passed raw.
    intent.putExtra("key.type", TopLineActivity.commentTypeOf(activity, TopLineActivity.getType(activity)));
    intent.putExtra("key.title", activity.getString(R.string.comment));
    intent.putExtra("key.url", TopLineActivity.getUrl(activity));
    // The comment screen's result comes back to the topic activity tagged with request code 1001.
    activity.startActivityForResult(intent, 1001);
  }
}
