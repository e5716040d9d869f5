package unnamed;

import com.zallabex.stock.utils.Pair;

import java.util.ArrayList;

/**
 * Index ranges for two trading sessions: 0-121 and 211-332.
 */
public final class DualSessionRangesEarly extends ArrayList<Pair<Integer,Integer>> {

    /**
     * Each range spans 121 indices, and the 90 indices between them are skipped.
     */
    public DualSessionRangesEarly() {
        add(new Pair<>(0, 121));
        add(new Pair<>(211, 332));
    }
}
