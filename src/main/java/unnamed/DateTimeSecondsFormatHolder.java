package unnamed;

import java.text.SimpleDateFormat;

/**
 * Keeps thread-safe {@link SimpleDateFormat} instances for
 * formatting dates with times in seconds.
 */
public final class DateTimeSecondsFormatHolder extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue () {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        // The date part is unpadded, while the time is zero-padded 24-hour with seconds.
        return new SimpleDateFormat("yyyy-M-d HH:mm:ss");
    }
}
