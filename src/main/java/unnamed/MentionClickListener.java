/*
 * Turns a tap on a mentioned name into a precise user search. The comment content is disabled
 * before the request so that it cannot be tapped again while the lookup runs.
 */
package unnamed;

import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.widget.text.SpannableStringUtils;

public class MentionClickListener implements SpannableStringUtils.SpannableClickListener {
  final CommentItemManager manager;

  public MentionClickListener(CommentItemManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(String name) {
    manager.content.setEnabled(false);
    // Both callbacks keep a reference to this listener so that they can reach the manager and its
    // content view.
    HttpManager.getInstance().searchPreciseUser(name, new MentionUserResponseListener(this),
        new EnableAndToastErrorListener(this));
  }

}
