package com.zallabex.stock.utils;

import android.content.Context;
import android.util.TypedValue;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import unnamed.SignedDecimalFormatHolder;

/**
 * Number formats shown on screen, and unit conversions. Percent formats take values already in
 * percent: 1.5 shows as "1.50%". Every format writes '.' as the decimal point, whatever the
 * locale, so a formatted price can be read back with Float.parseFloat.
 */
public class NumberUtils {

    /**
     * DecimalFormat keeps mutable state, so each thread gets its own signed format ("+0.00;-0.00").
     */
    private static ThreadLocal<DecimalFormat> signedFormat = new SignedDecimalFormatHolder();

    private static final double TEN_THOUSAND = 10000d;
    private static final double HUNDRED_MILLION = 100000000d;

    private static String format(String pattern, double value) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * Two decimals, always signed: 1.5 gives "+1.50", -0.256 gives "-0.26", 0 gives "+0.00".
     */
    private static String signed(double value) {
        DecimalFormat format = signedFormat.get();
        format.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value);
    }

    /**
     * "0", "0.0", "0.00" ... for the given number of decimals.
     */
    private static String decimals(double value, int digits) {
        StringBuilder pattern = new StringBuilder("0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        return format(pattern.toString(), value);
    }

    /**
     * A price with two decimals and no grouping: 12.5 gives "12.50".
     */
    public static String formatStockPrice(double price) {
        return format("0.00", price);
    }

    /**
     * A signed price change with two decimals: 0.3 gives "+0.30", -1.2 gives "-1.20".
     */
    public static String formatStockPriceChange(double change) {
        return signed(change);
    }

    /**
     * A signed percentage change: 1.5 gives "+1.50%", -0.8 gives "-0.80%".
     */
    public static String formatStockPricePercentage(double percent) {
        return signed(percent) + "%";
    }

    /**
     * A signed percentage, the same form as formatStockPricePercentage: 12 gives "+12.00%".
     */
    public static String formatPercentageWithType(double percent) {
        return formatStockPricePercentage(percent);
    }

    /**
     * A percentage with two decimals, signed only when negative: 12.3 gives "12.30%".
     */
    public static String formatPercentage(double percent) {
        return format("0.00", percent) + "%";
    }

    /**
     * A position share in percent: 35 gives "35.00%"; null gives "--".
     */
    public static String formatPositionPercent(Float percent) {
        if (percent == null) {
            return "--";
        }
        return formatPercentage(percent);
    }

    /**
     * A ratio shown in percent, as the position scale beside its progress bar: 37.8 gives
     * "37.80%".
     */
    public static String formatExchangeRate(double rate) {
        return formatPercentage(rate);
    }

    /**
     * An amount of money with thousands separators and two decimals: 12345.6 gives "12,345.60".
     */
    public static String formatCash(double cash) {
        return format("#,##0.00", cash);
    }

    /**
     * An amount of money that is always signed: 1234.5 gives "+1,234.50", -20 gives "-20.00".
     */
    public static String formatCashWithType(double cash) {
        return format("+#,##0.00;-#,##0.00", cash);
    }

    /**
     * An index value with two decimals: 3245.678 gives "3245.68".
     */
    public static String formatMarketIndex(double index) {
        return format("0.00", index);
    }

    /**
     * Large values are scaled to 万 (10^4) or 亿 (10^8) with the given number of decimals:
     * scaleLargeNumber(123456, 2, true) gives "12.35万". Values below 10000 keep their own unit;
     * isInteger shows them without decimals (counts of shares), otherwise with digits decimals
     * (money): 500 gives "500" or "500.00".
     */
    public static String scaleLargeNumber(double value, int digits, boolean isInteger) {
        return scaleLargeNumber(value, digits, isInteger, false);
    }

    /**
     * As the three-argument form; withSign puts "+" before a positive value.
     */
    public static String scaleLargeNumber(double value, int digits, boolean isInteger, boolean withSign) {
        double abs = Math.abs(value);
        String text;
        if (abs >= HUNDRED_MILLION) {
            text = decimals(value / HUNDRED_MILLION, digits) + "亿";
        } else if (abs >= TEN_THOUSAND) {
            text = decimals(value / TEN_THOUSAND, digits) + "万";
        } else {
            text = decimals(value, isInteger ? 0 : digits);
        }
        return withSign && value > 0 ? "+" + text : text;
    }

    /**
     * A scaled change, signed: 12345 gives "+1.23万".
     */
    public static String scaleLargeNumberChange(double value, int digits, boolean isInteger) {
        return scaleLargeNumber(value, digits, isInteger, true);
    }

    /**
     * The scaled size of a value, without its sign (the caller shows the direction otherwise):
     * -3 gives "3".
     */
    public static String scaleLargeNumberPositive(double value, int digits, boolean isInteger) {
        return scaleLargeNumber(Math.abs(value), digits, isInteger, false);
    }

    /**
     * Maps value linearly from [inMin, inMax] onto [outMin, outMax]; values outside the input span
     * land outside the output span.
     */
    public static float map(float value, float inMin, float inMax, float outMin, float outMax) {
        return outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin);
    }

    public static float dipToPixels(Context context, float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dpValue) {
        return Math.round(dipToPixels(context, dpValue));
    }

    public static int spToPixel(Context context, float spValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics()));
    }
}
