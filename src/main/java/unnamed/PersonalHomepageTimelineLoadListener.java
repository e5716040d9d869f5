/*
 * Appends a page of timeline entries to the personal homepage list under type code 10004, marks
 * timelines loaded and closes the page loading window if it is showing. The loading flag is
 * cleared before appending, unlike the basket and following listeners, which clear it after.
 * onResponse just forwards the array to handleTimeLines.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.network.model.TimeLine;

public class PersonalHomepageTimelineLoadListener implements Response.Listener<TimeLine[]> {
    final PersonalHomepageActivity activity;

    public PersonalHomepageTimelineLoadListener(PersonalHomepageActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(TimeLine[] response) {
        handleTimeLines(response);
    }

    public void handleTimeLines(TimeLine[] timeLines) {
        PersonalHomepageActivity.setTimelineLoading(activity, false);
        PersonalHomepageActivity.appendItems(activity, timeLines, 10004);
        PersonalHomepageActivity.setTimelinesLoaded(activity, true);
        if (PersonalHomepageActivity.getPageLoadingWindow(activity).isShowing()) {
            PersonalHomepageActivity.getPageLoadingWindow(activity).dismiss();
        }
    }
}
