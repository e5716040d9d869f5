/*
 * Static helpers for market session ranges and chart series. openTimeForMarket picks a range list
 * by market type, and tradingMinutesCountForMarketType adds up y minus x over those ranges. pluck
 * turns one column of a Double table into floats, and marketValueToPercent rescales a series
 * against its first value.
 */
package com.zallabex.stock.utils;

import com.zallabex.stock.network.model.Stock;

import java.util.ArrayList;

import unnamed.DualSessionRangesEarly;
import unnamed.DualSessionRangesLate;
import unnamed.FullSessionRange;

public class StockUtils {
	public static ArrayList<Pair<Integer, Integer>> openTimeForMarket(Stock.MarketType marketType) {
		switch (marketType) {
			case SH_SZ: return new DualSessionRangesEarly();
			case HK: return new DualSessionRangesLate();
			case US: return new FullSessionRange();
			// Any other market type gets an empty list, so its count below is 0.
			default: return new ArrayList<Pair<Integer, Integer>>();
		}
	}

	public static int tradingMinutesCountForMarketType(Stock.MarketType marketType) {
		int count = 0;
		for (Pair<Integer, Integer> range : openTimeForMarket(marketType)) {
			count += range.y - range.x;
		}
		return count;
	}

	public static ArrayList<Float> pluck (Double[][] data, int p) {
		ArrayList<Float> result = new ArrayList<Float>(data.length);
		for (int i = 0; i < data.length; i++) {
			result.add(new Float(data[i][p]));
		}
		return result;
	}
	
	public static ArrayList<Float> marketValueToPercent(ArrayList<Float> data) {
		if (data.size() > 0) {
			ArrayList<Float> result = new ArrayList<Float>(data.size());
			float base = data.get(0);
			for (int i = 0; i < data.size(); i++) {
				// Each value becomes a percent of the first, so [2.0, 3.0] gives [100, 150]. An
				// empty list is returned as it is.
				result.add(data.get(i) / base * 100.0f);
			}
			return result;
		}
		return data;
	}

}
