/*
 * Formats and computes dates for quote and news display. Each formatter sits in a ThreadLocal, so
 * every thread gets its own SimpleDateFormat, a class that is not safe to share across threads.
 * News times are bucketed against now in the device's zone: today shows the time, yesterday a
 * fixed word, and this year and earlier years their own formats, with an extra just-now bucket in
 * one variant. Market and UTC variants reuse the same formatters and briefly switch their time
 * zone through formatInTimeZone.
 */
package com.zallabex.stock.utils;

import com.zallabex.stock.network.model.Stock;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.YearMonthDayFormatHolder;
import unnamed.HourMinuteFormatHolder;
import unnamed.MonthDayChineseFormatHolder;
import unnamed.YearMonthChineseFormatHolder;
import unnamed.DateTimeSecondsFormatHolder;
import unnamed.MonthDayFormatHolder;

public class DateUtils {

    /**
     * Milliseconds in 24 hours, 86,400,000.
     */
    public static int TICKS_PERDAY = 24 * 3600 * 1000;

    public static ThreadLocal<SimpleDateFormat> shortDateFormat = new YearMonthDayFormatHolder();
    public static ThreadLocal<SimpleDateFormat> longDateTimeDateFormat = new DateTimeSecondsFormatHolder();
    public static ThreadLocal<SimpleDateFormat> monthDayFormat = new MonthDayFormatHolder();
    public static ThreadLocal<SimpleDateFormat> minutesAndSecondsFormat = new HourMinuteFormatHolder();
    public static ThreadLocal<SimpleDateFormat> monthAndminutesAndSecondsFormat = new MonthDayChineseFormatHolder();
    public static ThreadLocal<SimpleDateFormat> yearAndmonthFormat = new YearMonthChineseFormatHolder();


    public static Date getCurrentYearStartTime() {
        Calendar cal = Calendar.getInstance();
        Date currentYearStartTime = null;
        // Moves the current date to January 1, then formats and reparses it with shortDateFormat,
        // so the result keeps only the fields that format's pattern carries; any failure is
        // printed and null is returned.
        try {
            cal.set(Calendar.MONTH, 0);
            cal.set(Calendar.DATE, 1);
            currentYearStartTime = shortDateFormat.get().parse(shortDateFormat.get().format(cal.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentYearStartTime;
    }

    public static String formatNewsTime(String timeString) {
        try {
            // Text that longDateTimeDateFormat cannot parse comes back unchanged rather than
            // throwing.
            Date time = longDateTimeDateFormat.get().parse(timeString);
            return formatNewsTime(time);
        } catch (Exception e) {
            return timeString;
        }
    }

    /** The start of the local calendar day that holds millis. */
    public static long startOfDay(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static String formatNewsTime(Date newstime) {
        if (newstime == null) return "";
        // Start of the current day in the device's local time zone.
        long currentTimeInDay = startOfDay(Calendar.getInstance().getTime().getTime());
        long yearstart = getCurrentYearStartTime().getTime();
        long newstimedDay = newstime.getTime();
        // The bounds are checked newest first, so the first match wins; times after now also fall
        // in the today bucket. Yesterday spans midnight minus 24 hours up to midnight.
        if (newstimedDay >= currentTimeInDay) {
            return minutesAndSecondsFormat.get().format(newstime);
        } else if (newstimedDay >= currentTimeInDay - TICKS_PERDAY) {
            return "昨天";
        } else if (newstimedDay >= yearstart) {
            return monthAndminutesAndSecondsFormat.get().format(newstime);
        } else {
            return yearAndmonthFormat.get().format(newstime);
        }
    }

    public static String formatNewsTimeWithJustNow(Date newstime) {
        if (newstime == null) return "";
        long currentTime = Calendar.getInstance().getTime().getTime();
        long currentTimeInDay = startOfDay(currentTime);
        long yearstart = getCurrentYearStartTime().getTime();
        long newstimedDay = newstime.getTime();
        // less than a minute ago
        if(currentTime - newstimedDay < 60 * 1000L) {
            return "刚刚";
        } else if (newstimedDay >= currentTimeInDay) {
            return minutesAndSecondsFormat.get().format(newstime);
        } else if (newstimedDay >= currentTimeInDay - TICKS_PERDAY) {
            // Unlike formatNewsTime, the yesterday bucket here also shows the time of day.
            return "昨天 " + minutesAndSecondsFormat.get().format(newstime);
        } else if (newstimedDay >= yearstart) {
            return monthAndminutesAndSecondsFormat.get().format(newstime);
        } else {
            return yearAndmonthFormat.get().format(newstime);
        }
    }

    public static String shortDateString(Date date) {
        return shortDateFormat.get().format(date);
    }

    public static String longDateTimeString(Date date) {
        return longDateTimeDateFormat.get().format(date);
    }

    public static String monthDay(Date date) {
        return monthDayFormat.get().format(date);
    }

    /**
     * Returns the same clock time one calendar day back, not the start of yesterday.
     */
    public static Date yesterday() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }

    /**
     * The format is this thread's shared instance, so its zone is put back after formatting to
     * keep later callers on the original zone.
     */
    private static String formatInTimeZone(DateFormat dateFormat, TimeZone timeZone, Date date) {
        TimeZone originTimeZone = dateFormat.getTimeZone();
        dateFormat.setTimeZone(timeZone);
        String string = dateFormat.format(date);
        dateFormat.setTimeZone(originTimeZone);
        return string;
    }

    public static String shortDateString(Date date, Stock.MarketType marketType) {
        DateFormat format = shortDateFormat.get();
        TimeZone timeZone = timeZoneForMarket(marketType);
        return formatInTimeZone(format, timeZone, date);
    }

    public static String longDateTimeString(Date date, Stock.MarketType marketType) {
        DateFormat format = longDateTimeDateFormat.get();
        TimeZone timeZone = timeZoneForMarket(marketType);
        return formatInTimeZone(format, timeZone, date);
    }

    public static String monthDay(Date date, Stock.MarketType marketType) {
        DateFormat format = monthDayFormat.get();
        TimeZone timeZone = timeZoneForMarket(marketType);
        return formatInTimeZone(format, timeZone, date);
    }

    public static String shortDateStringUTC(Date date) {
        DateFormat format = shortDateFormat.get();
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        return formatInTimeZone(format, timeZone, date);
    }

    public static String longDateTimeStringUTC(Date date) {
        DateFormat format = longDateTimeDateFormat.get();
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        return formatInTimeZone(format, timeZone, date);
    }

    public static String monthDayUTC(Date date) {
        DateFormat format = monthDayFormat.get();
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        return formatInTimeZone(format, timeZone, date);
    }

    /**
     * Goes back by calendar days and keeps the time of day; a negative count moves forward.
     */
    public static Date daysBefore(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -days);
        return cal.getTime();
    }

    public static TimeZone timeZoneForMarket(Stock.MarketType marketType) {
        TimeZone timeZone;
        switch (marketType) {
            case US:
                timeZone = TimeZone.getTimeZone("America/New_York");
                break;
            case SH_SZ:
                timeZone = TimeZone.getTimeZone("Asia/Shanghai");
                break;
            case HK:
                timeZone = TimeZone.getTimeZone("Asia/Hong_Kong");
                break;
            // Any other market type falls back to the Shanghai zone.
            default:
                timeZone = TimeZone.getTimeZone("Asia/Shanghai");
                break;
        }

        return timeZone;
    }
}
