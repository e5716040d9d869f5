/*
 * Title bar with a two-button RadioGroup in the middle and image and text buttons at either side,
 * all reporting to one TitleBarOnClickCallback. onFinishInflate binds the views and registers this
 * object both as the click listener and as the checked-change listener. The left-side views map to
 * onLeftClick and the three right-side views to onRightClick. A radio change maps to onMiddleClick
 * with the checked id. Events that arrive while no callback is set are dropped.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zallabex.stock.R;
import com.zallabex.stock.callback.TitleBarOnClickCallback;

public class TitleBarRadioGroup extends FrameLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private TitleBarOnClickCallback clickCallback;
    private RadioGroup radioGroup;

    /**
     * These are public so callers can change text, icons or visibility directly; they are null
     * until onFinishInflate has run.
     */
    public RadioButton btnRadioLeft;
    public RadioButton btnRadioRight;
    public ImageView ivLeft;
    public ImageView ivRight;
    public ImageView ivRightSeek;
    public TextView tvLeft;
    public TextView tvRight;


    public TitleBarRadioGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TitleBarRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBarRadioGroup(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        radioGroup = (RadioGroup) findViewById(R.id.middle);
        radioGroup.setOnCheckedChangeListener(this);
        // The radio buttons are searched for inside the group, so their ids must belong to
        // children of the middle RadioGroup.
        btnRadioLeft = (RadioButton) radioGroup.findViewById(R.id.radio1);
        btnRadioRight = (RadioButton) radioGroup.findViewById(R.id.radio2);
        ivLeft = (ImageView) findViewById(R.id.left);
        ivRight = (ImageView) findViewById(R.id.right);
        ivRightSeek = (ImageView) findViewById(R.id.right_seek);
        tvLeft = (TextView) findViewById(R.id.left_tv);
        tvRight = (TextView) findViewById(R.id.right_tv);


        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        ivRightSeek.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both left and left_tv lead to onLeftClick; right, right_seek and right_tv all lead to
        // onRightClick, so the callback sees the tapped view only through its argument.
        if (clickCallback != null) {
            if (v.getId() == R.id.left) {
                clickCallback.onLeftClick(v);
            }

            if (v.getId() == R.id.right) {
                clickCallback.onRightClick(v);
            }

            if (v.getId() == R.id.left_tv) {
                clickCallback.onLeftClick(v);
            }

            if (v.getId() == R.id.right_seek) {
                clickCallback.onRightClick(v);
            }

            if (v.getId() == R.id.right_tv) {
                clickCallback.onRightClick(v);
            }
        }
    }

    public void setTitleBarOnClickCallback(TitleBarOnClickCallback callback) {
        clickCallback = callback;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(clickCallback != null) {
            clickCallback.onMiddleClick(group, checkedId);
        }
    }
}
