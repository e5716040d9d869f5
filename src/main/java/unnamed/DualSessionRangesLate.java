package unnamed;

import com.zallabex.stock.utils.Pair;

import java.util.ArrayList;

/**
 * Index ranges for two trading sessions: 0-151 and 211-392.
 */
public final class DualSessionRangesLate extends ArrayList<Pair<Integer,Integer>> {

    /**
     * The ranges span 151 and 181 indices, with 60 skipped between them.
     */
    public DualSessionRangesLate() {
        add(new Pair<>(0, 151));
        add(new Pair<>(211, 392));
    }
}
