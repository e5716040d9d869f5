/*
 * Receives the result of matching the phone book against the server and copies matched local names
 * onto the users in the friends list.
 */
package unnamed;

import com.zallabex.stock.FriendsActivity;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.utils.MatchPhoneBookWithServerTask;

import java.util.List;
import java.util.Map;

public class PhoneBookMatchCallback implements MatchPhoneBookWithServerTask.Callback {
    final FriendsActivity activity;

    public PhoneBookMatchCallback(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void matchFinish(Map<String, String> hashMap) {
        boolean hasChanged = false;
        for (User user : (List<User>) FriendsActivity.accessUsers(activity)) {
            // Map keys are user ids; users without a non-null entry keep their localName. The
            // adapter is refreshed only if at least one name was set.
            if (hashMap.get(user.id) != null) {
                user.localName = hashMap.get(user.id);
                hasChanged = true;
            }
        }
        if (hasChanged) {
            FriendsActivity.accessAdapter(activity).notifyDataSetChanged();
        }
    }
}
