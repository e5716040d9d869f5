/*
 * RelativeLayout subclass whose three constructors and onFinishInflate only pass through to the
 * parent, while setupData accepts any object and has an empty body.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class NewFriendsItemView extends RelativeLayout {


    public NewFriendsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewFriendsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewFriendsItemView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public void setupData(Object data) {
    }
}
