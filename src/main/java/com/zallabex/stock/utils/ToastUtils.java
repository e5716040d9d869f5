/*
 * Shows messages through one shared Toast kept in a static field. Each showShort, showLong and
 * show overload creates it on first use with that call's Context and later only updates its text
 * and duration. hideToast cancels it. showDateShort uses a separate Toast with an inflated custom
 * view to show the current time.
 */
package com.zallabex.stock.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zallabex.stock.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ToastUtils {
    
    /**
     * This Toast is made with the first caller's Context and kept for as long as the class is
     * loaded. Contexts passed in later calls are never used for it.
     */
    private static Toast toast;

    public static void showShort(Context context, CharSequence msg) {
         if(toast == null) {
                 // The Toast is made once. Later calls change the text and set the
                 // duration again, so each call shows for its own length.
                 toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
         }
         else {
             toast.setText(msg);
             toast.setDuration(Toast.LENGTH_SHORT);
         }
         toast.show();
    }

    public static void showShort(Context context, int msgId) {
         if(toast == null) {
                 toast = Toast.makeText(context, msgId, Toast.LENGTH_SHORT);
         }
         else {
             toast.setText(msgId);
             toast.setDuration(Toast.LENGTH_SHORT);
         }
         toast.show();
    }

    public static void showLong(Context context, CharSequence msg) {
         if(toast == null) {
                 toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
         }
         else {
             toast.setText(msg);
             toast.setDuration(Toast.LENGTH_LONG);
         }
         toast.show();
    }

    public static void showLong(Context context, int msgId) {
         if(toast == null) {
                 toast = Toast.makeText(context, msgId, Toast.LENGTH_LONG);
         } else {
             toast.setText(msgId);
             toast.setDuration(Toast.LENGTH_LONG);
         }
         toast.show();
    }

    public static void show(Context context, CharSequence msg) {
         showShort(context, msg);
    }

    public static void show(Context context, CharSequence msg, int duration) {
         if(toast == null) {
                 toast = Toast.makeText(context, msg, duration);
         }
         else {
             toast.setText(msg);
             toast.setDuration(duration);
         }
         toast.show();
    }

    public static void show(Context context, int msgId, int duration) {
         if(toast == null) {
                 toast = Toast.makeText(context, msgId, duration);
         }
         else {
             toast.setText(msgId);
             toast.setDuration(duration);
         }
         toast.show();
    }

    /**
     * Cancels only the shared toast; dateToast is not affected.
     */
    public static void hideToast() {
         if (toast != null) {
            toast.cancel();
         }
    }

    private static Toast dateToast;
    private static SimpleDateFormat timeFormat;
    private static View dateView;
    private static TextView timeView;
    
    public static void showDateShort(Context context) {
    	// A null context skips the toast entirely, even when dateToast already exists.
    	if (context != null) {
	        // The Toast, its view, the TextView and the format are all built together on the first
	        // call and then reused. Later contexts are ignored here as well.
	        if(dateToast == null) {
	        	dateToast = new Toast(context);
	        	dateView = LayoutInflater.from(context).inflate(R.layout.update_time_toast, null);
	        	timeView = (TextView) dateView.findViewById(R.id.toast_time);
	        	timeFormat = new SimpleDateFormat("HH:mm:ss");
	        }
	        // The time is formatted as 24-hour HH:mm:ss, for example 14:05:09, and appended
	        // directly after the fixed message with no space.
	        String time = timeFormat.format(new Date());
	        timeView.setText("自选行情更新成功" + time);
	        dateToast.setView(dateView);
	        dateToast.setDuration(Toast.LENGTH_SHORT);
	        dateToast.show();
        }
   }
}
