/*
 * Orders Stock objects by one float field chosen by the Type given at construction, in the
 * direction given by the ascending flag. compare picks the two values for that Type and passes
 * them to compareFloats, which is the only place the direction is applied. For PriceChangePercent,
 * a non-basket stock whose listedState is 0 or 2 first has its value swapped for an infinity.
 */
package com.zallabex.stock.utils;

import com.zallabex.stock.network.model.Stock;

import java.util.Comparator;

public class StockComparator implements Comparator<Stock> {
    public enum Type {
        PriceChangePercent, TodayProfitLoss, TodayProfitLossPercent, TotalProfixLoss, TotalProfitLossPercent;
    }
    private Type type;
    private boolean ascending;

    public StockComparator(Type type, boolean ascending) {
	this.type = type;
	this.ascending = ascending;
    }

    @Override
    public int compare(Stock _lhs, Stock _rhs) {
	float lhs;
	float rhs;
	int result = 0;

	switch (type) {
        case PriceChangePercent:
    	    lhs = _lhs.changePercent;
    	    rhs = _rhs.changePercent;
    	    // Stocks that are not trading always sort to the end
    	    if (!_lhs.isBasket && (_lhs.listedState == 0 || _lhs.listedState == 2)) {
    	    	// The sign of the infinity follows the direction, so these stocks come last either
    	    	// way: +inf is the largest value when ascending and -inf the smallest when
    	    	// descending. Two such stocks compare as 0.
    	    	lhs = ascending ? Float.POSITIVE_INFINITY : Float.NEGATIVE_INFINITY;
    	    }
    	    if (!_rhs.isBasket && (_rhs.listedState == 0 || _rhs.listedState == 2)) {
    	    	rhs = ascending ? Float.POSITIVE_INFINITY : Float.NEGATIVE_INFINITY;
    	    }
    	    result = compareFloats(lhs, rhs);
    	    break;

	case TodayProfitLoss:
	    result = compareFloats(_lhs.todayChange, _rhs.todayChange);
	    break;

	case TodayProfitLossPercent:
	    result = compareFloats(_lhs.todayChangePercent,
		    _rhs.todayChangePercent);
	    break;

	case TotalProfixLoss:
	    result = compareFloats(_lhs.totalChange, _rhs.totalChange);
	    break;

	case TotalProfitLossPercent:
	    result = compareFloats(_lhs.totalChangePercent,
		    _rhs.totalChangePercent);
	    break;
	}

	return result;
    }

    private int compareFloats(float float1, float float2) {
	if (float1 == float2)
	    return 0;

	// A result of 1 puts lhs after rhs. Comparing 2.0 with 1.0 gives 1 when ascending and -1 when
	// descending.
	return (((float1 > float2) == ascending) ? 1 : -1);
    }

}
