/*
 * Groups the enums whose values stand for request options: market, sort order, time precision,
 * gender, search type and login provider. Each constant stores its value in a final field set by
 * its constructor and returns it from getValue, so the value can differ from the constant name, as
 * China maps to "a". All but Gender carry strings.
 */
package com.zallabex.stock.network;

public class ApiParams {

    /**
     * All covers every market; the other three carry short market codes.
     */
    public static enum MarketType {
        All("all"),
        China("a"),
        HongKong("hk"),
        US("us");

        private final String value;

        MarketType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static enum OrderBy {
        OneMonthReturn("1m_return"),
        OneDayReturn("1d_return"),
        OneYearReturn("1y_return"),
        TotalReturn("total_return"),
        StartDate("start_date"),
        Hot("hot"),
        Bullish("bullish"),
        LastModify("modified_at"),
        LastAdjustment("adjustment_at");

        private final String value;

        OrderBy(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static enum Precision {
        Minute("minute"),
        Hour("hour"),
        Day("day"),
        Week("week"),
        Month("month");

        private final String value;

        Precision(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Gender is the only enum with int values: 1 for Male, 0 for Female and 9 for Ignore.
     */
    public static enum Gender {
        Male(1),
        Female(0),
        Ignore(9);

        private final int value;

        Gender(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns the Chinese label for the gender; the switch covers all three constants, so the
         * null start value is never returned.
         */
        public String getDisplayValue() {
            String text = null;
            switch (this) {
                case Male:
                    text = "男";
                    break;
                case Female:
                    text = "女";
                    break;
                case Ignore:
                    text = "保密";
                    break;
            }

            return text;
        }
    }

    public static enum SearchType {
        User("user"),
        Stock("stock"),
        Basket("basket");

        private final String value;

        SearchType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static enum LoginProvider {
        Wechat("wechat"),
        Weibo("weibo"),
        QQ("qq");

        private final String value;

        LoginProvider(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
