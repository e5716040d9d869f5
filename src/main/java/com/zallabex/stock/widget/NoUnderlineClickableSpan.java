/*
 * Abstract clickable span whose drawing only turns underlining off; subclasses supply the click
 * action.
 */
package com.zallabex.stock.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickableSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
