package unnamed;

import com.zallabex.stock.utils.Pair;

import java.util.ArrayList;

/**
 * All the time labels for two trading sessions.
 */
public final class TradingSessionLabels extends ArrayList<Pair<Integer,String>> {

    /**
     * Each pair is an axis index and its label. Index 121 carries the shared break label.
     */
    public TradingSessionLabels() {
        add(new Pair<>(0, "9:30"));
        add(new Pair<>(121, "11:30 / 13:00"));
        add(new Pair<>(241, "15:00"));
    }
}
