/*
 * Builds the spannable pieces the mark watcher inserts. These are text carrying a click span that
 * reports the text to a listener, and emoticon text covered by an image span sized to the line
 * height. It can also list the files in the "emoticons" asset folder.
 */
package com.zallabex.stock.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.IOException;
import java.lang.ref.WeakReference;

import unnamed.SpannableClickSpan;

public class SpannableStringUtils {
  public static interface SpannableClickListener {
    public void onClick(String spanStr);
  }

  public static SpannableString createStringSpannable(
      Context context, CharSequence spanText, SpannableClickListener clickListener) {
    SpannableString spannableString = new SpannableString(spanText);
    // EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge out of the span.
    spannableString.setSpan(
        new SpannableClickSpan(spanText, clickListener),
        0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }


  /**
   * With a null drawable it returns an empty string, so the insert adds nothing. Otherwise the
   * square bounds of height by height make the face as tall as a line.
   */
  public static SpannableString createImageSpannable(Drawable drawable, String face, int height) {
    SpannableString spannableString = new SpannableString("");
    if(drawable != null) {
      spannableString = new SpannableString(face);
      drawable.setBounds(0, 0, height, height);
      ImageSpan span = new CustomImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
      spannableString.setSpan(span, 0, face.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return spannableString;
  }

  /**
   * Gives an empty array when the asset listing fails with an IOException.
   */
  public static String[] listEmoticons(Context context) {
    String[] assets;
    try {
      assets = context.getAssets().list("emoticons");
    } catch (IOException e) {
      assets = new String[0];
    }
    return assets;
  }

  public static class CustomImageSpan extends ImageSpan {
    private WeakReference<Drawable> drawableRef;
    public static final int ALIGN_TOP = 2;
    public static final int ALIGN_CUSTOM = 3;

    public CustomImageSpan(Drawable drawable, int verticalAlignment) {
      super(drawable, verticalAlignment);
    }

    /**
     * Draws the drawable at x, offset down from the line top by the paint's font descent, instead
     * of using the superclass placement.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
      Drawable b = getCachedDrawable();
      canvas.save();

      Paint.FontMetricsInt fm = paint.getFontMetricsInt();
      int transY = Math.abs(fm.ascent) + fm.descent - b.getBounds().bottom;

      canvas.translate(x, fm.descent + top);
      b.draw(canvas);
      canvas.restore();
    }

    /**
     * Keeps only a weak reference and fetches the drawable again from getDrawable once it has been
     * collected.
     */
    private Drawable getCachedDrawable() {
      WeakReference<Drawable> wr = drawableRef;
      Drawable d = null;

      if (wr != null)
        d = wr.get();

      if (d == null) {
        d = getDrawable();
        drawableRef = new WeakReference<Drawable>(d);
      }

      return d;
    }
  }
}
