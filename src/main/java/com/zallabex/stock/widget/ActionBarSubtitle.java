/*
 * Title bar with a back button, title, subtitle, and a refresh button paired with a progress view.
 * onFinishInflate binds the child views by id. It also wires the back and refresh buttons to
 * forward clicks to listeners that callers set later. Setting a listener also shows its button.
 * setRefreshClickListener and refreshComplete both show the refresh button and hide the progress
 * view.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.R;

public class ActionBarSubtitle extends FrameLayout {
    @InjectView(R.id.back)
    View back;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.subtitle)
    TextView subtitle;

    @InjectView(R.id.refresh)
    public View refresh;
    @InjectView(R.id.refresh_progress)
    public View refreshProgress;

    private OnClickListener backClickListener;
    private OnClickListener refreshClickListener;

    public ActionBarSubtitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ActionBarSubtitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionBarSubtitle(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding needs the inflated children, so the field-based setters below work only after
        // this has run.
        ButterKnife.inject(this, this);
        // Forwarding through a field lets callers set or replace the listener at any time; clicks
        // before one is set do nothing.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onClick(v);
                }
            }
        });
        refresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshClickListener != null) {
                    refreshClickListener.onClick(v);
                }
            }
        });
    }

    public void setTitle(CharSequence t) {
        title.setText(t);
    }

    public void setSubtitle(CharSequence s) {
        subtitle.setText(s);
    }

    public void setBackClickListener(OnClickListener l) {
        backClickListener = l;
        back.setVisibility(VISIBLE);
    }

    public void setRefreshClickListener(OnClickListener l) {
        refreshClickListener = l;
        refresh.setVisibility(VISIBLE);
        refreshProgress.setVisibility(GONE);
    }

    public void refreshComplete() {
        refresh.setVisibility(VISIBLE);
        refreshProgress.setVisibility(GONE);
    }
}
