package com.zallabex.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallabex.stock.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Header of a PtrFrameLayout: a line that tells the pull state (pull down, release, refreshing,
 * done) over a line with the last refresh time. The layouts place it as the frame's first child,
 * and the screens add it to the frame as a UI handler.
 */
public class PullToRefreshHeader extends LinearLayout implements PtrUIHandler {
    private final TextView titleView;
    private final TextView refreshTimeView;
    /**
     * Time of the last refresh in ms, or 0 before the first one.
     */
    private long lastUpdateTime = 0;

    public PullToRefreshHeader(Context context) {
        this(context, null);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setTextColor(getResources().getColor(R.color.color_6));
        titleView.setText("下拉刷新");
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        refreshTimeView = new TextView(context);
        refreshTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        refreshTimeView.setTextColor(getResources().getColor(R.color.color_9));
        refreshTimeView.setVisibility(GONE);
        addView(refreshTimeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTvRefreshTimeTextColor(int color) {
        refreshTimeView.setTextColor(color);
    }

    /**
     * Shows the given time, in ms, as the last refresh.
     */
    public void updateRefreshTime(long time) {
        lastUpdateTime = time;
        showRefreshTime();
    }

    private void showRefreshTime() {
        if (lastUpdateTime == 0) {
            refreshTimeView.setVisibility(GONE);
        } else {
            refreshTimeView.setVisibility(VISIBLE);
            refreshTimeView.setText("最后更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(lastUpdateTime)));
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        titleView.setText("下拉刷新");
        showRefreshTime();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        titleView.setText("下拉刷新");
        showRefreshTime();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        titleView.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        titleView.setText("刷新完成");
        updateRefreshTime(System.currentTimeMillis());
    }

    /**
     * While the finger pulls, the title follows which side of the refresh line the header is on.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        int offsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            titleView.setText("下拉刷新");
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            titleView.setText("释放立即刷新");
        }
    }
}
