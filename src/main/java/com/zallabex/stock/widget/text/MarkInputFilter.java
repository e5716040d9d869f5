/*
 * Turns the marks in the inserted text into spans: a bracketed name becomes an image span one line
 * high when the image loader supplies a drawable for it, and a mention or stock mark becomes a
 * click span bound to the matching listener. Only the slice from start to end is scanned and
 * returned, and text with no match passes through as it is.
 */
package com.zallabex.stock.widget.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.zallabex.stock.utils.ImageCacheLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SpannableClickSpan;

/**
 * Filter for text views that show comments: in the text set, "@name" mentions and "$name(code)$"
 * stocks become click spans for the two listeners, and "[face]" names with an image under
 * "/faces" become images one line high.
 */
public class MarkInputFilter implements InputFilter {
    private static final Pattern MARK_PATTERN =
            Pattern.compile("@[\\w\\u4e00-\\u9fa5\\-]+|\\$[^$]+\\$|\\[[^\\[\\]]+\\]");

    private final int lineHeight;
    private final ImageCacheLoader imageLoader;
    private SpannableStringUtils.SpannableClickListener atSpanClickListener;
    private SpannableStringUtils.SpannableClickListener dollarSpanClickListener;

    public MarkInputFilter(Context context, int lineHeight) {
        this.lineHeight = lineHeight;
        imageLoader = ImageCacheLoader.getInstance(context);
        imageLoader.setRootPath("/faces");
        imageLoader.setSuffix(".png");
    }

    public void setAtSpanClickListener(SpannableStringUtils.SpannableClickListener listener) {
        atSpanClickListener = listener;
    }

    public void setDollarSpanClickListener(SpannableStringUtils.SpannableClickListener listener) {
        dollarSpanClickListener = listener;
    }

    /**
     * Returns null, which keeps the text as it is, when it holds no mark.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence text = source.subSequence(start, end);
        Matcher matcher = MARK_PATTERN.matcher(text);
        SpannableStringBuilder builder = null;
        while (matcher.find()) {
            if (builder == null) {
                builder = new SpannableStringBuilder(text);
            }
            String mark = matcher.group();
            if (mark.startsWith("[")) {
                // The brackets are stripped before lookup, so "[smile]" asks the loader for
                // "smile"; with no drawable the mark stays plain text.
                Drawable drawable = imageLoader.get(mark.substring(1, mark.length() - 1));
                if (drawable != null) {
                    drawable.setBounds(0, 0, lineHeight, lineHeight);
                    builder.setSpan(new SpannableStringUtils.CustomImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                // The listener is read now, so a listener set later does not reach spans that were
                // already made.
                builder.setSpan(new SpannableClickSpan(mark, mark.startsWith("@") ? atSpanClickListener : dollarSpanClickListener),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
