package unnamed;

import java.text.SimpleDateFormat;

/**
 * Keeps thread-safe {@link SimpleDateFormat} instances for
 * formatting months and days in Chinese.
 */
public final class MonthDayChineseFormatHolder extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue () {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        // Unpadded month and day, each followed by its Chinese unit character.
        return new SimpleDateFormat("M月d日");
    }
}
