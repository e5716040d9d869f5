/*
 * Builds time axis labels for a 9:30 to 16:00 session. Each pair is an offset in minutes from 9:30
 * and its label, so 90 gives 11:00.
 */
package unnamed;

import com.zallabex.stock.utils.Pair;

import java.util.ArrayList;

public final class HourlyTimeAxisLabels extends ArrayList<Pair<Integer,String>> {

    public HourlyTimeAxisLabels() {
        add(new Pair<>(0, "9:30"));
        add(new Pair<>(30, "10:00"));
        add(new Pair<>(90, "11:00"));
        add(new Pair<>(150, "12:00"));
        add(new Pair<>(210, "13:00"));
        add(new Pair<>(270, "14:00"));
        add(new Pair<>(330, "15:00"));
        add(new Pair<>(390, "16:00"));
    }
}
