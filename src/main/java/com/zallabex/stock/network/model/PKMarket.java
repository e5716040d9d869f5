/*
 * Holds an account proportion and a market proportion read from JSON, and is Serializable so it
 * can be passed whole. Type picks a time span and gives both a display label and a request value
 * for it.
 */
package com.zallabex.stock.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PKMarket implements Serializable {
    @SerializedName("account_proportion")
    public float accountProportion;
    @SerializedName("market_proportion")
    public float marketProportion;

    public enum Type {
        DAY, MONTH, YEAR, TOTAL;

        @Override
        public String toString() {
            switch (this) {
                case DAY:
                    return "今天";

                case MONTH:
                    return "近一月";

                case YEAR:
                    return "今年";

                case TOTAL:
                    return "累计";

                default:
                    return null;
            }
        }

        /**
         * Gives the lowercase value used as a request parameter, while toString gives the display
         * label. Every current constant has a case, so the null default is reached only by a
         * constant added to the enum but not to this switch.
         */
        public String toParam() {
            switch (this) {
                case DAY:
                    return "day";

                case MONTH:
                    return "month";

                case YEAR:
                    return "year";

                case TOTAL:
                    return "total";

                default:
                    return null;
            }
        }
    }
}
