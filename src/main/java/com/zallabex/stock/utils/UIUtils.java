/*
 * Reflection wrappers for two methods looked up by name at runtime: a static Build.hasSmartBar and
 * ActionBar.setBackButtonDrawable. They are used this way so the calls compile and run where those
 * methods are absent.
 */
package com.zallabex.stock.utils;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.lang.reflect.Method;

public class UIUtils { 

	public static boolean hasSmartBar() {
		try {
			// Invoke the Build.hasSmartBar() method.
			Method method = Class.forName("android.os.Build").getMethod(
					"hasSmartBar");
			// invoke(null) is used because the method is static. Any failure, including a missing
			// method, falls through to false.
			return ((Boolean) method.invoke(null)).booleanValue();
		} catch (Exception e) {
			// no smartbar.
		}
		return false;
	}

	public static void setBackIcon(ActionBar actionBar, Drawable icon) {
		Method method;
		try {
			method = Class.forName("android.app.ActionBar").getMethod(
					"setBackButtonDrawable", Drawable.class);
			try {
				// Invoke the ActionBar.setBackButtonDrawable() method.
				method.invoke(actionBar, icon);
			} catch (Exception e) {
				Log.e("SB", e.toString());
			}
		} catch (Exception e) {
			Log.e("SB", e.toString());

		}
	}
}
