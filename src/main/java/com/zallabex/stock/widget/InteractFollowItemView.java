/*
 * Row view holding a progress bar, which setupData sets to 50 whatever object it is given.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zallabex.stock.R;

public class InteractFollowItemView extends RelativeLayout {
    private ProgressBar progressBar;

    public InteractFollowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InteractFollowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InteractFollowItemView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // progressBar is null until inflation finishes, so setupData must not be called before
        // then.
        progressBar = (ProgressBar) findViewById(R.id.progress);
    }

    public void setupData(Object object) {
        progressBar.setProgress(50);
    }
}
