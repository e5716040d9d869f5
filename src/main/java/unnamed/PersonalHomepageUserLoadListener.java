/*
 * Finishes a profile load. It sets the profile and fromDetail flags, stores the returned user and
 * binds the profile header. It then runs the optional refresh callback before closing the page
 * loading window. Because of that order, loads started by a callback such as
 * PersonalHomepageRefreshListener begin while the window is still up.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.model.User;

public class PersonalHomepageUserLoadListener implements Response.Listener {

    final PersonalHomepageActivity activity;

    /**
     * May be null, in which case only the profile is bound and no further loads start.
     */
    final PersonalHomepageActivity.LoadCallback refreshCallback;

    public PersonalHomepageUserLoadListener(PersonalHomepageActivity activity, PersonalHomepageActivity.LoadCallback callback){
        super();
        this.activity = activity;
        this.refreshCallback = callback;
    }

    @Override
    public void onResponse(Object response) {
        handleUserLoaded((User) response);
    }

    public void handleUserLoaded(User user) {
        PersonalHomepageActivity.setProfileLoaded(activity, false);
        PersonalHomepageActivity.setFromDetail(activity, true);
        // A null user keeps the current one, which is still rebound to the header below. The
        // relationship on entry is recorded only from a newly set user.
        if (user != null) {
            PersonalHomepageActivity.setUser(activity, user);
            PersonalHomepageActivity.setRelationshipOnEntry(activity, PersonalHomepageActivity.getUser(activity).relationship);
        }
        PersonalHomepageActivity.getProfileHolder(activity).bindUser(PersonalHomepageActivity.getUser(activity));

        if (refreshCallback != null) {
            refreshCallback.onLoaded();
        }

        if (PersonalHomepageActivity.getPageLoadingWindow(activity).isShowing()) {
            PersonalHomepageActivity.getPageLoadingWindow(activity).dismiss();
        }
    }
}
