/*
 * Opens PersonalHomepageActivity when the span is clicked. The intent carries a new User holding
 * the stored ID under key.user, and false under key.isDetail.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.NoUnderlineClickableSpan;

/**
 * A clickable span that navigates to a user's personal homepage.
 */
public final class UserLinkSpan extends NoUnderlineClickableSpan {

    public UserLinkSpan(String userId, Context context) {
        this.userId = userId;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // Only id is set on this User; every other field keeps whatever the no-argument
        // constructor gives it.
        User user = new User();
        user.id = userId;

        Intent intent = new Intent(context, PersonalHomepageActivity.class);
        intent.putExtra("key.user", user);
        intent.putExtra("key.isDetail", false);
        context.startActivity(intent);
    }

    final String userId;
    final Context context;
}
