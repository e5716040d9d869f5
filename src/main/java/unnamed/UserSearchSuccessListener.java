/*
 * Opens the personal homepage of the user found by a precise user search.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.model.User;

class UserSearchSuccessListener implements Response.Listener {
    final RecommendUserSearchClickListener parent;
    UserSearchSuccessListener(RecommendUserSearchClickListener parentArg) {
        parent = parentArg;
    }

    @Override
    public void onResponse(Object response) {
        openHomepage((User) response);
    }
    public void openHomepage(User poster) {
        Intent intent = new Intent(parent.fragment.activity, PersonalHomepageActivity.class);
        // The user is passed whole under key.user, with key.isDetail set to false. Unlike most
        // listeners here, the activity starts it rather than the fragment.
        intent.putExtra("key.user", poster);
        intent.putExtra("key.isDetail", false);
        parent.fragment.activity.startActivity(intent);
    }
}
