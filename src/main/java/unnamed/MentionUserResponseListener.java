/*
 * Handles the user found by a mention search by opening that user's personal homepage. It then
 * re-enables the comment content that MentionClickListener disabled.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.network.model.User;

class MentionUserResponseListener implements Response.Listener<User> {
  final MentionClickListener parent;

  MentionUserResponseListener(MentionClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onResponse(User user) {
    openPersonalHomepage(user);
  }

  public void openPersonalHomepage(User user) {
    Intent intent = new Intent(CommentItemManager.getContext(parent.manager), PersonalHomepageActivity.class);
    // The whole User object is passed as an extra, so putExtra accepts it only because User is
    // Serializable or Parcelable.
    intent.putExtra("key.user", user);
    intent.putExtra("key.isDetail", false);
    CommentItemManager.getContext(parent.manager).startActivity(intent);
    // The content is re-enabled only after the homepage activity has been started.
    parent.manager.content.setEnabled(true);
  }
}
