package unnamed;

import com.zallabex.stock.utils.Pair;

import java.util.ArrayList;

/**
 * All the ranges for the full trading session of 391 time units.
 */
public final class FullSessionRange extends ArrayList<Pair<Integer,Integer>> {

    /**
     * A single unbroken range, so no break in the middle is skipped.
     */
    public FullSessionRange() {
        add(new Pair<>(0, 391));
    }
}
