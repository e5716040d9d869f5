/*
 * Shows how a stock's return compares with an index and with other users. onCreate binds the
 * views, relabels the period radio buttons, spins the progress ring and, when the intent carries a
 * non-empty "id", requests the comparison summary and the chart for the default one-week period.
 * Requests report through listener objects built with this activity; the public static wrappers
 * give code outside the class access to the private updaters that fill the index values, the
 * friend counts and win percentage, and the chart. Choosing another period goes through
 * loadChartByPeriod, which stores the period and requests chart data starting at the matching past
 * date.
 */
package com.zallabex.stock;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Comparison;
import com.zallabex.stock.network.model.IndexData;
import com.zallabex.stock.utils.NumberUtils;
import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.widget.HoloCircularProgressBar;
import com.zallabex.stock.widget.RoundProgressBar;
import com.zallabex.stock.widget.ShareBoardWindow;
import com.zallabex.stock.widget.chart.ChartView;
import com.zallabex.stock.widget.chart.axisGenerator.PricePriceBarGenerator;
import com.zallabex.stock.widget.chart.entry.ChartEntry;
import com.zallabex.stock.widget.chart.entry.CompareChart;
import com.zallabex.stock.widget.chart.entry.LineChartEntry;
import com.umeng.socialize.media.UMImage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

import unnamed.ComparisonChartEntryPair;
import unnamed.ComparisonDataListener;
import unnamed.ComparisonErrorListener;
import unnamed.ComparisonFollowListener;
import unnamed.ComparisonPeriodCheckListener;
import unnamed.ComparisonRetryErrorListener;

public class ComparisonActivity extends BaseActivity {
    /**
     * Period keys that loadChartByPeriod switches on; each selects how far back the chart data
     * starts, from 7 days for 7 up to 50 years for 18250.
     */
    public class ChartType {
        public static final int OneWeekMinutes = 7;
        public static final int OneMonthMinutes = 30;
        public static final int ThreeMonthsMinutes = 90;
        public static final int HalfYearMinutes = 180;
        public static final int OneYearMinutes = 365;
        public static final int AllMinutes = 18250;
    }

    private RadioButton defaultRadio;
    private String stockId;
    private HoloCircularProgressBar progressBar;
    private TextView leftTitle;
    private TextView leftValue;
    private TextView rightTitle;
    private TextView rightValue;
    private ChartView chartView;
    private TextView beyondView;
    private TextView forwardView;
    private TextView behindView;
    private RoundProgressBar userProgressBar;
    private TextView winPercentView;
    private RadioGroup timeRadioGroup;
    private LinearLayout friendContrastLayout;

    /**
     * Chart period shown on start; it matches the radio button checked in initViews.
     */
    private int period = ChartType.OneWeekMinutes;

    /**
     * Static wrappers that forward to private members, so code outside this class can update the
     * screen without those members being public.
     */
    public static RadioButton getDefaultRadio(ComparisonActivity activity) {
        return activity.defaultRadio;
    }

    public static void updateIndexValues(ComparisonActivity activity, float rightValue, float leftValue, String indexCode) {
        activity.setIndexValues(rightValue, leftValue, indexCode);
    }

    public static void loadChartByPeriod(ComparisonActivity activity, int period) {
        activity.loadChartByPeriod(period);
    }

    public static void updateCompare(ComparisonActivity activity, Comparison.Compare compare) {
        activity.setCompare(compare);
    }

    public static void updateChart(ComparisonActivity activity, Comparison.ChartData[] stockData, Comparison.ChartData[] indexData) {
        activity.drawChart(stockData, indexData);
    }


    /**
     * initViews must run before loadData, because loadData's requests lead to updates of the view
     * fields that initViews assigns.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.fragment_comparison);
        initViews();
        loadData();
    }
    /**
     * StringUtils.isEmpty is true for null or "", so without an id no request is sent and the
     * screen keeps its initial state.
     */
    private void loadData() {
        stockId = getIntent().getStringExtra("id");
        if (!StringUtils.isEmpty(stockId)) {
            HttpManager.getInstance().tradingComparison(stockId, new ComparisonFollowListener(this), new ComparisonErrorListener(this));
            loadChartByPeriod(period);
        }
    }

    /**
     * startDate is a "yyyy-MM-dd" string; success and failure go to the listeners built here with
     * this activity.
     */
    private void loadChartData(String code, String startDate) {
        HttpManager.getInstance().tradingComparisonChart(code, startDate,
                new ComparisonDataListener(this),
                new ComparisonRetryErrorListener(this));

    }

    private void initViews() {
        progressBar = (HoloCircularProgressBar) findViewById(R.id.p_compare);
        leftTitle = (TextView) findViewById(R.id.tv_left_title);
        leftValue = (TextView) findViewById(R.id.tv_left_value);
        rightTitle = (TextView) findViewById(R.id.tv_right_title);
        rightValue = (TextView) findViewById(R.id.tv_right_value);
        beyondView = (TextView) findViewById(R.id.tv_win_people_count);
        forwardView = (TextView) findViewById(R.id.tv_advance);
        behindView = (TextView) findViewById(R.id.tv_overtaken);
        winPercentView = (TextView) findViewById(R.id.tv_win_people_percent);
        friendContrastLayout = (LinearLayout) findViewById(R.id.friend_contrast_layout);
        chartView = (ChartView) findViewById(R.id.chart_return);

        timeRadioGroup = (RadioGroup) findViewById(R.id.time_radio_view);

        // The radio texts are set here in code, and the first button is checked to match the
        // default period.
        defaultRadio = (RadioButton) timeRadioGroup.findViewById(R.id.btn_1day);
        defaultRadio.setText("1\u5468");
        defaultRadio.setChecked(true);
        RadioButton b5 = (RadioButton) timeRadioGroup.findViewById(R.id.btn_5day);
        b5.setText("1\u6708");
        b5.setChecked(false);
        RadioButton b3 = (RadioButton) timeRadioGroup.findViewById(R.id.btn_1month);
        b3.setText("3\u6708");
        b3.setChecked(false);
        RadioButton b4 = (RadioButton) timeRadioGroup.findViewById(R.id.btn_1year);
        b4.setText("6\u6708");
        b4.setChecked(false);
        RadioButton b9 = (RadioButton) timeRadioGroup.findViewById(R.id.btn_current_year);
        b9.setText("1\u5e74");
        b9.setChecked(false);
        // initChart attaches the period listener only after the checked states above are set, so
        // these defaults do not start a second chart request.
        initChart();

        userProgressBar = (RoundProgressBar) findViewById(R.id.p_user_compare);

        // Fills the ring, then rotates it once around its own center over 1000 ms.
        progressBar.setProgress(1f);
        Animation anim = new RotateAnimation(0.0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        progressBar.startAnimation(anim);
    }

    private void initChart() {
        // White labels until drawChart switches them to color_9 once data arrives.
        chartView.setXLabelColor(Color.parseColor("#FFFFFFFF"));
        chartView.setYLabelColor(Color.parseColor("#FFFFFFFF"));
        chartView.setDrawZeroLine(false);
        timeRadioGroup.setOnCheckedChangeListener(new ComparisonPeriodCheckListener(this));
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        onBackPressed();
    }

    @Override
    public void onRightClick(View v) {
        // Shares the app icon as the image with no title.
        ShareBoardWindow window = new ShareBoardWindow(this);
        window.shareTitle = null;
        window.shareImage = new UMImage(ComparisonActivity.this, R.drawable.icon);
        window.show();
    }

    /**
     * Stores the period even when it matches no case; then no request is sent. Example: 30
     * subtracts one month from today and sends that day as "yyyy-MM-dd".
     */
    private void loadChartByPeriod(int period) {
        this.period = period;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        switch (period) {
            case ChartType.OneWeekMinutes:
                cal.add(Calendar.DATE, -ChartType.OneWeekMinutes);
                loadChartData(stockId, sdf.format(cal.getTime()));
                break;
            case ChartType.OneMonthMinutes:
                // Calendar clamps the day of month, so a month back from the 31st lands on the
                // last day of the shorter month.
                cal.add(Calendar.MONTH, -1);
                loadChartData(stockId, sdf.format(cal.getTime()));
                break;
            case ChartType.ThreeMonthsMinutes:
                cal.add(Calendar.MONTH, -3);
                loadChartData(stockId, sdf.format(cal.getTime()));
                break;
            case ChartType.HalfYearMinutes:
                cal.add(Calendar.MONTH, -6);
                loadChartData(stockId, sdf.format(cal.getTime()));
                break;
            case ChartType.OneYearMinutes:
                cal.add(Calendar.YEAR, -1);
                loadChartData(stockId, sdf.format(cal.getTime()));
                break;
            case ChartType.AllMinutes:
                // Fifty years back serves as the start date for the whole history.
                cal.add(Calendar.YEAR, -50);
                loadChartData(stockId, sdf.format(cal.getTime()));
                break;
        }
    }

    /**
     * The right side shows the index: its name from IndexData plus a fixed suffix, or a generic
     * title when getIndexName returns null.
     */
    private void setIndexValues(float rightValue, float leftValue, String indexCode) {
        this.leftValue.setText(NumberUtils.formatStockPrice(leftValue));
        this.rightValue.setText(NumberUtils.formatStockPrice(rightValue));
        this.rightTitle.setText(IndexData.getIndexName(indexCode) != null ? IndexData.getIndexName(indexCode) + "\u6da8\u5e45" : "\u6307\u6570\u6da8\u5e45");
    }

    /**
     * Both series are scaled by 100, so a value of 0.053 is plotted as 5.3.
     */
    private void drawChart(Comparison.ChartData[] stockData, Comparison.ChartData[] indexData) {
        java.text.SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd");
        ArrayList<Float> sy = new ArrayList<Float>(stockData.length);
        for (int i = 0; i < stockData.length; i++) sy.add((float) (double) stockData[i].value * 100);
        ArrayList<Float> iy = new ArrayList<Float>(indexData.length);
        for (int i = 0; i < indexData.length; i++) iy.add((float) (double) indexData[i].value * 100);

        // The x count and the label dates come from the index series; the stock series is only
        // checked for being non-empty.
        final int length = iy.size();
        // Five evenly spaced date labels along the x axis
        ArrayList<Pair<Integer, String>> labels = new ArrayList<Pair<Integer, String>>();
        // With either series empty no labels are made and the chart is drawn without date labels.
        if (stockData.length > 0 && length > 0) {
            for (int i = 0; i < 5; i++) {
                int position = (int) NumberUtils.map(i, 0, 4, 0, length - 1);
                labels.add(new Pair<Integer, String>(position, dayFormat.format(new Date(indexData[position].date))));
            }
        }
        try {
            // Both lines get the index length as their count, so they share one x scale even when
            // the stock series has a different size.
            ChartEntry sChartEntry = createEntry(sy, length, "#61b3e2", labels, true);
            ChartEntry iChartEntry = createEntry(iy, length, "#fc5152", labels, false);
            chartView.setXLabelColor(getResources().getColor(R.color.color_9));
            chartView.setYLabelColor(getResources().getColor(R.color.color_9));
            // Any exception while building or setting the entries leaves the previous chart on
            // screen.
            chartView.setCharts(new ComparisonChartEntryPair(this, sChartEntry, iChartEntry));
            chartView.invalidate();
        } catch (Exception ex) {
        }
    }

    /**
     * Builds one filled line from a series; the series' first value, or 0 when it is empty, is
     * passed along with the shared count and the series' own size.
     */
    private ChartEntry createEntry(ArrayList<Float> data, int count, String color, ArrayList<Pair<Integer, String>> labels, boolean shaderEnabled) {
        LineChartEntry lineChartEntry = new CompareChart(data, data.size() > 0 ? data.get(0) : 0, count, data.size(), Color.parseColor(color), 3);
        lineChartEntry.fillBelow = true;
        if (shaderEnabled) {
            // Only the stock line gets this gradient fill, going from semi-transparent blue to
            // fully transparent.
            lineChartEntry.mFillBeginColor = Color.argb(99, 20, 150, 215);
            lineChartEntry.mFillEndColor = Color.argb(0, 15, 130, 195);
        }
        lineChartEntry.setLabels(labels);
        PricePriceBarGenerator generator = new PricePriceBarGenerator();
        generator.setIsDrawZeroValue(false);
        lineChartEntry.setLabels(labels);
        return lineChartEntry;
    }

    /**
     * The three counts are strings, so the friend block is hidden only when each one is exactly
     * "0".
     */
    private void setCompare(Comparison.Compare compare) {
        if (compare.beyond.equals("0") && compare.forward.equals("0") && compare.behind.equals("0")) {
            friendContrastLayout.setVisibility(View.GONE);
        } else {
            friendContrastLayout.setVisibility(View.VISIBLE);
            beyondView.setText(compare.beyond);
            forwardView.setText(compare.forward);
            behindView.setText(compare.behind);
        }
        // The same winning value is shown as a percent text and set as the ring's progress.
        winPercentView.setText(compare.winning + "%");
        userProgressBar.setProgress(compare.winning);
    }

    /**
     * Fixed name string reported for this screen.
     */
    protected String getScreenName() {
        return "\u6bd4\u4e00\u6bd4";
    }
}
