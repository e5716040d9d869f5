package unnamed;

import java.text.SimpleDateFormat;

/**
 * Keeps thread-safe {@link SimpleDateFormat} instances for
 * formatting month and day strings.
 */
public final class MonthDayFormatHolder extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue () {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        // Zero-padded, so month 3, day 7 prints as 03-07.
        return new SimpleDateFormat("MM-dd");
    }
}
