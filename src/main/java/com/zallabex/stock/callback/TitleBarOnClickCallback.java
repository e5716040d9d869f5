package com.zallabex.stock.callback;

import android.view.View;

/**
 * Clicks on the title bar widgets (TitleBarPlain, TitleBarRadioGroup, TitleBarSubtitle). The
 * target is the view clicked; the radio group reports its checked id as page.
 */
public interface TitleBarOnClickCallback {

    void onLeftClick(View target);

    void onMiddleClick(View target);

    void onMiddleClick(View target, int page);

    void onRightClick(View target);

    void onRightAccomplish(View target);
}
