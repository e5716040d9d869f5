package unnamed;

import com.zallabex.stock.utils.Pair;

import java.util.ArrayList;

/**
 * All the time labels for two trading sessions with a 12:00 / 13:00 break.
 */
public final class AlternateSessionLabels extends ArrayList<Pair<Integer,String>> {

    /**
     * The break label sits at index 150 and the closing label at 330.
     */
    public AlternateSessionLabels() {
        add(new Pair<>(0, "9:30"));
        add(new Pair<>(150, "12:00 / 13:00"));
        add(new Pair<>(330, "16:00"));
    }
}
