/*
 * Shortcuts that find a child by id in a View or an Activity and set its text, text color,
 * background or visibility. A separate method builds a small text badge Drawable. Lookups that set
 * text cast to TextView, so the id must exist and be a TextView or the call throws.
 */
package com.zallabex.stock.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {
    public static void setTextForView(View view, int resId, String text) {
	TextView textView = (TextView) view.findViewById(resId);
	textView.setText(text);
    }

    public static void setTextAndColorForView(View view, int resId,
	    String text, int color) {
	TextView textView = (TextView) view.findViewById(resId);
	textView.setText(text);
	textView.setTextColor(color);
    }

    public static void setTextAndColorForView(TextView textView, String text,
	    int color) {
	textView.setText(text);
	textView.setTextColor(color);
    }

    public static void setBackgroundColorForView(View view, int resId, int color) {
	view.findViewById(resId).setBackgroundColor(color);
    }

    /**
     * INVISIBLE keeps the view's layout space. The gone methods below use GONE, which takes the
     * view out of layout.
     */
    public static void hideView(View view, int resId) {
	view.findViewById(resId).setVisibility(View.INVISIBLE);
    }

    public static void showView(View view, int resId) {
	view.findViewById(resId).setVisibility(View.VISIBLE);
    }

    /*
     * Trival APIs for Activity
     */
    public static void setTextForView(Activity activity, int resId, String text) {
	TextView textView = (TextView) activity.findViewById(resId);
	textView.setText(text);
    }

    public static void setTextForView(Activity activity, int resId, int resIdText) {
	TextView textView = (TextView) activity.findViewById(resId);
	textView.setText(resIdText);
    }

    public static void setTextAndColorForView(Activity activity, int resId,
	    String text, int color) {
	TextView textView = (TextView) activity.findViewById(resId);
	textView.setText(text);
	textView.setTextColor(color);
    }

    public static void setBackgroundColorForView(Activity activity, int resId,
	    int color) {
	activity.findViewById(resId).setBackgroundColor(color);
    }

    public static void hideView(Activity activity, int resId) {
	activity.findViewById(resId).setVisibility(View.INVISIBLE);
    }

    public static void showView(Activity activity, int resId) {
	activity.findViewById(resId).setVisibility(View.VISIBLE);
    }

    public static void gone(Activity activity, int resId) {
	activity.findViewById(resId).setVisibility(View.GONE);
    }

    public static void gone(View view, int resId) {
	view.findViewById(resId).setVisibility(View.GONE);
    }

    /**
     * A market badge: text in textColor on a rounded rectangle of backgroundColor, sized to the
     * text (12sp) with half the text height as padding.
     */
    public static Drawable getmarketIcon(int backgroundColor, int textColor, String text) {
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	// 12sp is converted to pixels with the system display metrics, not the app's own resources.
	paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
		Resources.getSystem().getDisplayMetrics()));
	Rect bounds = new Rect();
	paint.getTextBounds(text, 0, text.length(), bounds);
	// Padding is half the measured text height and at least 1 pixel. Text bounds of 40x16 give
	// padding 8, a 56x32 bitmap and a corner radius of 8.
	int padding = Math.max(1, bounds.height() / 2);
	int width = bounds.width() + padding * 2;
	int height = bounds.height() + padding * 2;

	Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(bitmap);
	paint.setColor(backgroundColor);
	canvas.drawRoundRect(new RectF(0, 0, width, height), padding, padding, paint);
	paint.setColor(textColor);
	// Bounds are measured from the baseline, so top is negative. With top -12 and padding 8, the
	// baseline lands at y 20 and the glyph top at y 8. Subtracting left removes any side bearing.
	canvas.drawText(text, padding - bounds.left, padding - bounds.top, paint);
	// The Drawable takes its density from the system Resources, matching the metrics used for
	// sizing.
	return new BitmapDrawable(Resources.getSystem(), bitmap);
    }

}
