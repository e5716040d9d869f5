/*
 * Opens a user's homepage when a name link in a timeline entry is tapped. A name found among the
 * entry's items opens at once, with a User that holds only that item's id. Any other name triggers
 * a precise user search, whose listeners either open the page or show an error, and re-enable the
 * text.
 */
package unnamed;

import android.content.Intent;

import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.text.SpannableStringUtils;

public class TimeLineSpannableClickListener implements SpannableStringUtils.SpannableClickListener {

    final PersonalHomepageActivity.TimeLineItemManager manager;

    public TimeLineSpannableClickListener(PersonalHomepageActivity.TimeLineItemManager manager){
        super();
        this.manager = manager;
    }

    @Override
    public void onClick(String name) {
        // Nothing happens until the text, the timeline and its items are all set.
        if (manager.activeText == null || manager.timeline == null || manager.timeline.items == null) {
            return;
        }
        for (int i = 0; i < manager.timeline.items.length; i++) {
            // The first match wins. For example, with items a (id 7) and b (id 9), tapping b opens
            // a page for a User with id 9.
            if (name.equals(manager.timeline.items[i].name)) {
                Intent intent = new Intent(manager.activity, PersonalHomepageActivity.class);
                User user = new User();
                user.id = manager.timeline.items[i].id;
                intent.putExtra("key.user", user);
                intent.putExtra("key.isDetail", false);
                manager.activity.startActivity(intent);
                return;
            }
        }

        // Name not among the timeline items: look the user up on the server
        manager.activeText.setEnabled(false);
        // Disabling the text first keeps repeated taps from sending duplicate searches; both
        // listeners enable it again when the request ends.
        HttpManager.getInstance().searchPreciseUser(name, new SearchUserSuccessListener(this),
                new SearchUserErrorListener(this));
    }

}
