/*
 * Maps stock states and price moves to ARGB color ints. Price colors follow the user's up/down
 * color setting from AppContext.INSTANCE, so the same change can show red or green. Action colors
 * and the header background use fixed values.
 */
package com.zallabex.stock.utils;

import android.graphics.Color;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.network.model.Stock;

public class ColorUtils {
    /**
     * Scales only the alpha channel and keeps RGB; alphaPercent is a fraction, so an opaque color
     * with 0.5 gets Math.round(127.5) = 128.
     */
    public static int adjustAlpha(int color, float alphaPercent) {
        return Color.argb(Math.round(Color.alpha(color) * alphaPercent),
                Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int colorForAction(Stock.Action action) {
        int color;
        // A null action, and any action not listed, gets the same gray as UnChanged; New and
        // Increase share one blue.
        if (null == action) {
            return Color.parseColor("#333333");
        }

        switch (action) {
            case New: color = Color.parseColor("#007aff"); break;
            case UnChanged: color = Color.parseColor("#333333"); break;
            case Delete: color = Color.parseColor("#ff4546"); break;
            case Increase: color = Color.parseColor("#007aff"); break;
            case Decrease: color = Color.parseColor("#2fb959");break;
            default: color = Color.parseColor("#333333"); break;
        }

        return color;
    }

    /**
     * A change of exactly zero counts as up. Any UpDownColor other than Red or Green leaves the
     * gray.
     */
    public static int colorForStockPricePercent(float changePercent) {
        int color = Color.parseColor("#333333");
        AppContext.UpDownColor upDownType = AppContext.INSTANCE.getUpDownColor(changePercent >= 0);
        switch (upDownType) {
            case Red:
                color = Color.parseColor("#e74524");
                break;
            case Green:
                color = Color.parseColor("#0f9920");
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * Exactly zero returns defaultColor, and only a strictly positive value counts as up. Any
     * UpDownColor other than Red or Green returns 0, which is fully transparent.
     */
    public static int colorForStockPricePercent(float percent, int defaultColor) {
        int color;
        if (percent == 0.0f) {
            color = defaultColor;
        }
        else {
            AppContext.UpDownColor upDownType = AppContext.INSTANCE.getUpDownColor(percent > 0.0);
            switch (upDownType) {
                case Red:
                    color = Color.parseColor("#e74524");
                    break;
                case Green:
                    color = Color.parseColor("#0f9920");
                    break;
                default:
                    color = 0;
                    break;
            }
        }
        return color;
    }

    public static int getBgColorForGroupDetailHeader(final double priceChange, final AppContext.UpDownType upDownType) {
        final int red = 0xFFE74524;
        final int green = 0xFF0F9920;
        // Double.compare, not <, decides the sign: -0.0 sorts below 0.0 and counts as down, while
        // zero and NaN count as up.
        int comparisionResult = Double.compare(priceChange, 0.0);
        int color;
        switch (upDownType) {
            case GreenUpRedDown:
                color = (comparisionResult < 0L) ? red : green;
                break;
            case RedUpGreenDown:
                color = (comparisionResult < 0L) ? green : red;
                break;
            // Any other setting falls back to the RedUpGreenDown coloring.
            default:
                color = (comparisionResult < 0L) ? green : red;
                break;
        }
        return color;
    }
}
