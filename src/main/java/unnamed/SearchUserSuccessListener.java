/*
 * When the precise user search from TimeLineSpannableClickListener succeeds, opens the personal
 * homepage with the full returned user and key.isDetail set to false. It then re-enables the
 * clicked text that was disabled while the request was pending.
 */
package unnamed;

import android.content.Intent;

import com.android.volley.Response;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.model.User;

class SearchUserSuccessListener implements Response.Listener {

    final TimeLineSpannableClickListener parent;

    SearchUserSuccessListener(TimeLineSpannableClickListener parent){
        super();
        this.parent = parent;
    }

    @Override
    public void onResponse(Object response) {
        openUserPage((User) response);
    }

    public void openUserPage(User user) {
        Intent intent = new Intent(parent.manager.activity, PersonalHomepageActivity.class);
        intent.putExtra("key.user", user);
        intent.putExtra("key.isDetail", false);
        parent.manager.activity.startActivity(intent);
        parent.manager.activeText.setEnabled(true);
    }
}
