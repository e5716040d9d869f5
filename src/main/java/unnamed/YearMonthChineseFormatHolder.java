package unnamed;

import java.text.SimpleDateFormat;

/**
 * Keeps thread-safe {@link SimpleDateFormat} instances for
 * formatting years and months in Chinese.
 */
public final class YearMonthChineseFormatHolder extends ThreadLocal<SimpleDateFormat> {

    @Override
    protected SimpleDateFormat initialValue () {
        return createFormat();
    }

    protected SimpleDateFormat createFormat() {
        // Four-digit year and unpadded month, each followed by its Chinese unit character.
        return new SimpleDateFormat("yyyy年M月");
    }
}
