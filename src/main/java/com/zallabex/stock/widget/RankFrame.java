package com.zallabex.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.zallabex.stock.R;

/**
 * A frame whose rank is a drawable state (state_rank_high, state_rank_mid_high, state_rank_mid_low,
 * state_rank_low), so a background selector such as bg_rank_frame_gr/rg shows the rank.
 */
public class RankFrame extends FrameLayout {
    private static final int[][] RANK_STATES = {
            {R.attr.state_rank_high},
            {R.attr.state_rank_mid_high},
            {R.attr.state_rank_mid_low},
            {R.attr.state_rank_low}
    };

    /**
     * In RANK_STATES order.
     */
    public enum RankType {
        High,
        MidHigh,
        MidLow,
        Low
    }

    private RankType rank;

    public RankFrame(Context context) {
        this(context, null);
    }

    public RankFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRank(RankType rank) {
        this.rank = rank;
        refreshDrawableState();
    }

    public RankType getRank() {
        return rank;
    }

    /**
     * Called from View's constructor too, when no rank is set yet.
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (rank != null) {
            mergeDrawableStates(drawableState, RANK_STATES[rank.ordinal()]);
        }
        return drawableState;
    }
}
