/*
 * Click handler for a profile header that opens BasketDetailActivity. It passes the basket id from
 * the user's contest and a fixed type extra of 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.model.User;

public class BasketDetailClickListener implements View.OnClickListener {

	final PersonalHomepageActivity.ProfileHeaderHolder owner;
	final User user;

	public BasketDetailClickListener(PersonalHomepageActivity.ProfileHeaderHolder owner, User user) {
		this.owner = owner;
		this.user = user;
	}

	/**
	 * The basket id is read when the click happens, so user.contest must be non-null then. The
	 * holder's activity serves as both the Intent context and the launcher.
	 */
	@Override public void onClick(View v) {
		Intent intent = new Intent(owner.activity, BasketDetailActivity.class);
		intent.putExtra("key.id", user.contest.basketId);
		intent.putExtra("key.type", 3);
		owner.activity.startActivity(intent);
	}
}
