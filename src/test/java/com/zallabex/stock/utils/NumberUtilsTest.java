package com.zallabex.stock.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

/**
 * The number formats as the screens show them: prices, changes, percents (values already in
 * percent), cash and large numbers scaled to 万 and 亿, in a locale whose decimal mark is a comma.
 */
public class NumberUtilsTest {

    @Test
    public void formatsThatScreensShow() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // Prices: two decimals, no grouping, '.' so the trading screen reads its price back.
            assertEquals("12.50", NumberUtils.formatStockPrice(12.5f));
            assertEquals("12345.60", NumberUtils.formatStockPrice(12345.6));
            assertEquals(12.35f, Float.parseFloat(NumberUtils.formatStockPrice(12.35f)), 0f);

            // Changes and percent changes: always signed.
            assertEquals("+0.30", NumberUtils.formatStockPriceChange(0.3f));
            assertEquals("-1.20", NumberUtils.formatStockPriceChange(-1.2f));
            assertEquals("+1.50%", NumberUtils.formatStockPricePercentage(1.5f));
            assertEquals("-0.80%", NumberUtils.formatStockPricePercentage(-0.8f));
            // PKMarketDialog passes a share times 100.
            assertEquals("+12.00%", NumberUtils.formatPercentageWithType(0.12f * 100));

            // Plain percents: signed only when negative; a missing position shows "--".
            assertEquals("12.30%", NumberUtils.formatPercentage(12.3f));
            assertEquals("-4.00%", NumberUtils.formatPercentage(-4f));
            assertEquals("35.00%", NumberUtils.formatPositionPercent(35f));
            assertEquals("--", NumberUtils.formatPositionPercent(null));
            assertEquals("37.80%", NumberUtils.formatExchangeRate(37.8f));

            // Cash: grouped by thousands; the signed form marks a gain with '+'.
            assertEquals("12,345.60", NumberUtils.formatCash(12345.6));
            assertEquals("+1,234.50", NumberUtils.formatCashWithType(1234.5));
            assertEquals("-20.00", NumberUtils.formatCashWithType(-20));
            assertEquals("3245.68", NumberUtils.formatMarketIndex(3245.678f));

            // Large numbers: 万 from 10^4, 亿 from 10^8; below that counts have no decimals.
            assertEquals("12.35万", NumberUtils.scaleLargeNumber(123456, 2, true));
            assertEquals("-1.23万", NumberUtils.scaleLargeNumber(-12345, 2, false));
            assertEquals("2.50亿", NumberUtils.scaleLargeNumber(250000000d, 2, false));
            assertEquals("500", NumberUtils.scaleLargeNumber(500, 2, true));
            assertEquals("500.00", NumberUtils.scaleLargeNumber(500, 2, false));
            assertEquals("9999", NumberUtils.scaleLargeNumber(9999, 2, true));
            // BuySellItemPresentationModel shows whole multiples of 10000 without decimals.
            assertEquals("2万", NumberUtils.scaleLargeNumber(20000, 0, true));
            // AccountActivity writes its own words for the sign, with one decimal.
            assertEquals("1.5万", NumberUtils.scaleLargeNumber(Math.abs(-15000f), 1, false));
            assertEquals("+1.23万", NumberUtils.scaleLargeNumberChange(12345, 2, false));
            assertEquals("-1.23万", NumberUtils.scaleLargeNumberChange(-12345, 2, false));
            assertEquals("3", NumberUtils.scaleLargeNumberPositive(-3, 2, true));
            // OverViewLineChart's label is signed.
            assertEquals("+88.00", NumberUtils.scaleLargeNumber(88, 2, false, true));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
