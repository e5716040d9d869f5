/*
 * Gives each thread its own DecimalFormat with an explicit sign and two decimals: 1.5 gives +1.50.
 */
package unnamed;

import java.text.DecimalFormat;

public final class SignedDecimalFormatHolder extends ThreadLocal<DecimalFormat> {

    @Override
    protected DecimalFormat initialValue () {
        return createFormat();
    }

    protected DecimalFormat createFormat() {
        return new DecimalFormat("+0.00;-0.00");
    }
}
