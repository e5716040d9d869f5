/*
 * Receives the server's matched user IDs as a String array and passes them, with the owning task,
 * to MatchPhoneBookWithServerTask.matchPhoneBookTask.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.utils.MatchPhoneBookWithServerTask;

/**
 * Delivered by {@link MatchPhoneBookWithServerTask} to receive matched contacts.
 */
public class PhoneBookMatchListener implements Response.Listener {

    public PhoneBookMatchListener(MatchPhoneBookWithServerTask task) {
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    public void onResponse(Object object) {
        // Any response that is not a String array throws ClassCastException here.
        applyMatchedContacts((String[]) object);
    }

    public void applyMatchedContacts(String[] userIds) {
        MatchPhoneBookWithServerTask.matchPhoneBookTask(task, userIds);
    }

    final MatchPhoneBookWithServerTask task;
}
