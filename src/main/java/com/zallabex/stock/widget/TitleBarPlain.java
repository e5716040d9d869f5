/*
 * Title bar that shows a title and forwards taps on its left, right and right-accomplish views to
 * one TitleBarOnClickCallback. onFinishInflate looks up the child views by id, so the layout must
 * supply them. setTitle works only after that lookup. Taps that arrive while no callback is set
 * are dropped.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallabex.stock.R;
import com.zallabex.stock.callback.TitleBarOnClickCallback;

public class TitleBarPlain extends FrameLayout implements View.OnClickListener {

    private TitleBarOnClickCallback clickCallback;
    private TextView titleText;

    public TitleBarPlain(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TitleBarPlain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBarPlain(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(R.id.middle);

        findViewById(R.id.left).setOnClickListener(this);
        findViewById(R.id.right).setOnClickListener(this);
        findViewById(R.id.right_accomplish).setOnClickListener(this);

        // left_tv is a second left-side target: onClick routes it to the same onLeftClick as left.
        findViewById(R.id.left_tv).setOnClickListener(this);
        
    }

    @Override
    public void onClick(View v) {
        if (clickCallback != null) {
            // Each id is checked on its own rather than with else-if, but the ids are distinct, so
            // at most one callback fires per tap.
            if (v.getId() == R.id.left) {
                clickCallback.onLeftClick(v);
            }

            if (v.getId() == R.id.right) {
                clickCallback.onRightClick(v);
            }

            if (v.getId() == R.id.right_accomplish) {
                clickCallback.onRightAccomplish(v);
            }

            if (v.getId() == R.id.left_tv) {
                clickCallback.onLeftClick(v);
            }

        }
    }



    /**
     * A null or empty title is ignored and the previous text stays; the resource overload below
     * has no such check.
     */
    public void setTitle(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    public void setTitle(int titleResId) {
        titleText.setText(titleResId);
    }

    public void setTitleBarOnClickCallback(TitleBarOnClickCallback callback) {
        clickCallback = callback;
    }

}
