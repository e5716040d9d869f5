package unnamed;

import java.text.SimpleDateFormat;

/**
 * Keeps thread-safe {@link SimpleDateFormat} instances for
 * formatting year, month and day.
 */
public final class YearMonthDayFormatHolder extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue () {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        // Month and day are unpadded, so month 3, day 7 prints as -3-7.
        return new SimpleDateFormat("yyyy-M-d");
    }
}
