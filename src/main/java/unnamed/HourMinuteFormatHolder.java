package unnamed;

import java.text.SimpleDateFormat;

/**
 * Keeps thread-safe {@link SimpleDateFormat} instances for
 * formatting time in hours and minutes.
 */
public final class HourMinuteFormatHolder extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue () {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        // HH is 24-hour and zero-padded, so 9:05 pm prints as 21:05.
        return new SimpleDateFormat("HH:mm");
    }
}
