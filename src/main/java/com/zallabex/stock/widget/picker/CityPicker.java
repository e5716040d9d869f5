/*
 * Pairs a province column and a city column of scroll pickers, filled from the city.xml asset. The
 * constructor parses the asset into province id and name lists, plus per-province city id and name
 * lists keyed by province id. onFinishInflate then binds the two child pickers, attaches the
 * listeners and fills the province column, so setCityAndProv works only after inflation. The
 * chosen province id and city name live in two fields that the listener classes read and write
 * through the static accessors.
 */
package com.zallabex.stock.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.widget.LinearLayout;

import com.zallabex.stock.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.CityPickerCityListener;
import unnamed.CityPickerProvinceListener;

public class CityPicker extends LinearLayout {

	private Context context;
	private HashMap<String, List<String>> cityIds = new HashMap<String, List<String>>();
	private HashMap<String, List<String>> cityNames = new HashMap<String, List<String>>();
	private List<String> provinceIds = new ArrayList<String>();
	private List<String> provinceNames = new ArrayList<String>();
	private ScrollerNumberPicker provincePicker;
	private ScrollerNumberPicker cityPicker;

	private String cityName = "";
	private String provinceId = "";

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		loadCityData();
	}

	public CityPicker(Context context) {
		this(context, null);
	}

	/**
	 * Elements at depth 3 start a province and depth 4 elements add its cities, each read by
	 * attribute position: first the id, then the name. A parse or read error is printed and stops
	 * parsing, keeping whatever was already collected; an opened stream is always closed.
	 */
	private void loadCityData() {
		List<String> ids = null;
		List<String> names = null;
		XmlPullParser parser = Xml.newPullParser();
		InputStream in = null;
		try {
			in = context.getAssets().open("city.xml");
			parser.setInput(in, null);
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {

				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG:
					if (parser.getDepth() == 3) {
						provinceIds.add(parser.getAttributeValue(0));
						provinceNames.add(parser.getAttributeValue(1));
						ids = new ArrayList<String>();
						names = new ArrayList<String>();
					}
					if (parser.getDepth() == 4) {
						// Skips city elements that appear before any province.
						if (names != null && ids != null) {
							ids.add(parser.getAttributeValue(0));
							names.add(parser.getAttributeValue(1));
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// Closing a province stores its lists under the id added last, which is that
					// province's own.
					if (parser.getDepth() == 3) {
						cityNames.put(provinceIds.get(provinceIds.size() - 1),
								names);
						cityIds.put(provinceIds.get(provinceIds.size() - 1),
								ids);
					}
					break;
				}
				event = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void setCityAndProv(String province, String city) {
		// An unknown province falls back to the first one, and an unknown city to the first city
		// of that province.
		int proIndex = provinceIds.indexOf(province);
		if (proIndex == -1)
			proIndex = 0;
		List<String> cities = cityNames.get(provinceIds.get(proIndex));
		int cityIndex = cities.indexOf(city);
		provincePicker.setDefault(proIndex);
		// The new city list goes in before setDefault so the index applies to it; the stored name
		// is then read back from the picker.
		cityPicker.setData(cities);
		cityPicker.setDefault(cityIndex == -1 ? 0 : cityIndex);
		this.provinceId = provinceIds.get(proIndex);
		this.cityName = cityPicker.getSelectedText();
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getCityName() {
		return cityName;
	}

	// The province listener refills the city column; both store the choice through the accessors
	// below.
	private ScrollerNumberPicker.OnSelectListener provinceListener = new CityPickerProvinceListener(this);

	private ScrollerNumberPicker.OnSelectListener cityListener = new CityPickerCityListener(this);

	// Static accessors for the listener classes.
	public static String cityNameOf(CityPicker picker) {
		return picker.cityName;
	}

	public static void setCityNameFor(CityPicker picker, String cityName) {
		picker.cityName = cityName;
	}

	public static String provinceIdOf(CityPicker picker) {
		return picker.provinceId;
	}

	public static void setProvinceIdFor(CityPicker picker, String provinceId) {
		picker.provinceId = provinceId;
	}

	/**
	 * These return the live internal collections, so changes made through them affect the picker.
	 */
	public static List<String> provinceIdListOf(CityPicker picker) {
		return picker.provinceIds;
	}

	public static HashMap<String, List<String>> cityNamesOf(CityPicker picker) {
		return picker.cityNames;
	}

	public static ScrollerNumberPicker cityPickerOf(CityPicker picker) {
		return picker.cityPicker;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
		cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
		provincePicker.setOnSelectListener(provinceListener);
		cityPicker.setOnSelectListener(cityListener);
		// Empty parse results leave the province column without data.
		if (provinceNames.size() > 0) {
			provincePicker.setData(provinceNames);
		}
	}
}
