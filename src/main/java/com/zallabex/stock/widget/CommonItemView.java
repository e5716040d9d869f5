/*
 * A horizontal row that reads title, icon, content text, content color and arrow visibility from
 * XML attributes in its constructor. Once inflated, it fills its children from
 * R.layout.common_item and applies those values. Every setter goes through child views that are
 * found only in onFinishInflate, so the setters work only on instances inflated from XML.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallabex.stock.R;

public class CommonItemView extends LinearLayout {

    private String titleText;
    private int iconResId;
    private String contentText;
    // 内容颜色
    private int textColor = Color.WHITE;
    // 是否去掉箭头
    private boolean hideArrow = false;

    // 标题控件
    private TextView titleView;
    // 提示控件
    private TextView newTipView;
    // 内容控件
    private TextView contentView;

    private void init(Context context, AttributeSet attrs) {
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        // Values are read by index, so 0 to 4 must match the attribute order in
        // R.styleable.CommonItemView: title, content, color, icon, hide-arrow.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonItemView);
        titleText = array.getString(0);
        iconResId = array.getResourceId(3, 0);
        contentText = array.getString(1);
        textColor = array.getColor(2, Color.WHITE);
        hideArrow = array.getBoolean(4, false);
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(this.getContext(), R.layout.common_item, this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(titleText);
        // An icon id of 0 means no left drawable.
        titleView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        contentView = (TextView) findViewById(R.id.content);
        newTipView = (TextView) findViewById(R.id.new_tip);
        ImageView listGoImg = (ImageView) findViewById(R.id.list_go);
        listGoImg.setVisibility(hideArrow ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        // White also marks an unset color, so an attribute that asks for white leaves the layout's
        // own content color.
        if (textColor != Color.WHITE) {
            contentView.setTextColor(textColor);
        }
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public CommonItemView(Context context) {
        this(context, null);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitleColor(int color) {
        this.titleView.setTextColor(color);
    }

    public void setTitleTextStyle(Typeface typeface) {
        this.titleView.setTypeface(typeface);
    }

    public void setContent(String content) {
        this.contentView.setText(content);
    }

    /**
     * The int is a string resource id, not a number to display.
     */
    public void setContent(int content) {
        contentView.setText(content);
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public void setNewTip(int count) {
        // A count of 0 or less leaves the badge as it was; call hideNewTip to remove it.
        if (count > 0) {
            this.newTipView.setText(String.valueOf(count));
            this.newTipView.setVisibility(VISIBLE);
        }
    }

    public void hideNewTip() {
        this.newTipView.setVisibility(GONE);
    }

    public boolean isNewTipShown() {
        // isShown is also false while any ancestor is hidden or the row is detached.
        return this.newTipView.isShown();
    }
}
