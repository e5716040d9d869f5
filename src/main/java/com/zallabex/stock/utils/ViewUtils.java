package com.zallabex.stock.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Each helper finds resId and casts it. A view that is not a TextView throws ClassCastException,
 * and a missing id throws NullPointerException.
 */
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

    /**
     * This overload skips the lookup and works on the given TextView.
     */
    public static void setTextAndColorForView(TextView textView, String text,
	    int color) {
	textView.setText(text);
	textView.setTextColor(color);
    }

    public static void setBackgroundColorForView(View view, int resId, int color) {
	view.findViewById(resId).setBackgroundColor(color);
    }

    /**
     * INVISIBLE keeps the view's layout space. Use gone() to free it.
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

    /**
     * resIdText is a string resource id, not the text itself.
     */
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

}
