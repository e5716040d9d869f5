/*
 * Shows a stock's name, price and change rate from the launching intent's extras and lets the user
 * set three price reminders: a rise target, a fall target and a change ratio. Each reminder has an
 * edit box, a label that takes the box's place once typed, and an on/off switch. onCreate first
 * requests the stock's saved reminders and then binds the views; the listener classes reach the
 * fields through the static accessors and restoreReminders. Each value is kept as text where "-1"
 * means unset. InputWatcher updates it as the user types, and the accomplish action sends all
 * three to the server, forcing a value to "-1" when its switch is off.
 */
package com.zallabex.stock;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.TextUtils;
import com.zallabex.stock.widget.SlideSwitch;
import com.zallabex.stock.widget.TitleBarPlain;

import unnamed.ReminderLoadErrorListener;
import unnamed.ReminderLoadResponseListener;
import unnamed.ReminderSaveErrorListener;
import unnamed.ReminderSaveResponseListener;
import unnamed.EditTextFocusListener;
import unnamed.SlideSwitchListener;

public class RemindActivity extends BaseActivity implements
        View.OnClickListener, TextView.OnEditorActionListener {
    private TitleBarPlain titleBar;

    /**
     * Change ratio from the extras, passed through TextUtils.formateRate with a percent sign
     * appended; built in onCreate before the views exist and shown later by startRepeatTask.
     */
    private String priceChangeRateText;
    /**
     * Type codes given to each InputWatcher so afterTextChanged knows which of riseValue,
     * fallValue or ratioValue to write.
     */
    public static final int AMOUNT_INCREASE = 1; // 涨到价格
    public static final int RANGE_PRICE_DROP = 2;// 跌到
    public static final int PERCENTAGE = 3;// 涨幅

    // 股票详情
    private TextView stockNameView, newPriceView, rangeView;
    /**
     * Intent extras; read for "id" by both requests and for "StockName", "NewPrice" and
     * "PriceChangeRatio" by the header.
     */
    private Bundle extras;

    // 提醒项
    private EditText riseEdit, fallEdit, ratioEdit;
    private TextView riseView, fallView, ratioView;
    /**
     * Current reminder values as typed text; "-1" marks a reminder as unset and is what the save
     * request receives for a switched-off item.
     */
    private String riseValue = "-1";
    private String fallValue = "-1";
    private String ratioValue = "-1";
    private SlideSwitch riseSwitch, fallSwitch, ratioSwitch;

    // Accessors used by the listener classes.
    public static String getRiseValue(RemindActivity activity) {
        return activity.riseValue;
    }

    public static void setRiseValue(RemindActivity activity, String value) {
        activity.riseValue = value;
    }

    public static EditText getRiseEdit(RemindActivity activity) {
        return activity.riseEdit;
    }

    public static SlideSwitch getRiseSwitch(RemindActivity activity) {
        return activity.riseSwitch;
    }

    public static String getFallValue(RemindActivity activity) {
        return activity.fallValue;
    }

    public static void setFallValue(RemindActivity activity, String value) {
        activity.fallValue = value;
    }

    public static EditText getFallEdit(RemindActivity activity) {
        return activity.fallEdit;
    }

    public static SlideSwitch getFallSwitch(RemindActivity activity) {
        return activity.fallSwitch;
    }

    public static String getRatioValue(RemindActivity activity) {
        return activity.ratioValue;
    }

    public static void setRatioValue(RemindActivity activity, String value) {
        activity.ratioValue = value;
    }

    public static EditText getRatioEdit(RemindActivity activity) {
        return activity.ratioEdit;
    }

    public static SlideSwitch getRatioSwitch(RemindActivity activity) {
        return activity.ratioSwitch;
    }

    /**
     * Lets a listener fill one item from a saved value without reaching the private instance
     * method.
     */
    public static void restoreValue(RemindActivity activity, String value, EditText editText, SlideSwitch slideSwitch) {
        activity.restoreValue(value, editText, slideSwitch);
    }

    /**
     * Restores the fall item and then the rise item through getApp; each is filled only when its
     * value is not "-1".
     */
    public static void restoreReminders(RemindActivity activity) {
        activity.getApp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        setupActionBar(BaseActivity.TitleBarStyle.Plain);
        // Order matters here: extras feed the rate text and both helpers, and titleBar must be
        // assigned before startRepeatTask changes its buttons.
        extras = getIntent().getExtras();
        priceChangeRateText = TextUtils.formateRate(extras
                .getString("PriceChangeRatio")) + "%";

        titleBar = (TitleBarPlain)getActionBar().getCustomView();
        // Requests the stock's saved reminders before the views are bound; the reply goes to
        // ReminderLoadResponseListener or ReminderLoadErrorListener.
        unregisterInvalidTokenReceiver();
        startRepeatTask();
    }

    private void getApp() {
        restoreValue(fallValue, fallEdit, fallSwitch);
        restoreValue(riseValue, riseEdit, riseSwitch);
    }

    /**
     * Skips the "-1" sentinel. Setting the text also fires the item's InputWatcher, which copies
     * the text back into the value field and sets the switch state on.
     */
    private void restoreValue(String value, EditText editText,
            SlideSwitch slideSwitch) {
        if (!value.equals("-1")) {
            editText.setText(value);
            slideSwitch.setSelected(true);
        }
    }

    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        finish();
    }

    @Override
    public void onRightAccomplish(View view) {
        // A switched-off item is sent as "-1" even if its box still holds text, so the switch, not
        // the text, decides which reminders are saved.
        if (!riseSwitch.getState())
            riseValue = "-1";

        if (!fallSwitch.getState())
            fallValue = "-1";

        if (!ratioSwitch.getState())
            ratioValue = "-1";

        // Sends the stock id and all three values in one request, with separate listeners for
        // success and error.
        HttpManager.getInstance().reminderSetting(
                extras.getString("id"), riseValue, fallValue,
                ratioValue, new ReminderSaveResponseListener(this),
                new ReminderSaveErrorListener(this));
    }

    /**
     * 请求该股票已有的提醒设置
     */
    private void unregisterInvalidTokenReceiver() {
        HttpManager.getInstance().reminderSingle(
                extras.getString("id"),
                new ReminderLoadResponseListener(this),
                new ReminderLoadErrorListener(this));
    }

    /**
     * 初始化股票行情与提醒项控件
     */
    private void startRepeatTask() {
        titleBar.findViewById(R.id.right).setVisibility(View.GONE);
        titleBar.findViewById(R.id.right_accomplish).setVisibility(View.VISIBLE);

        stockNameView = (TextView) findViewById(R.id.remind_stock_name);
        newPriceView = (TextView) findViewById(R.id.remind_new_prices);
        rangeView = (TextView) findViewById(R.id.remind_up_down_range);

        stockNameView.setText(extras
                .getString("StockName"));
        newPriceView.setText(extras
                .getString("NewPrice"));
        rangeView.setText(priceChangeRateText);
        riseEdit = (EditText) findViewById(R.id.remind_rise_et);
        riseView = (TextView) findViewById(R.id.remind_rise_tv);
        riseSwitch = (SlideSwitch) findViewById(R.id.remind_rise_switch);
        fallEdit = (EditText) findViewById(R.id.remind_fall_et);
        fallView = (TextView) findViewById(R.id.remind_fall_tv);
        fallSwitch = (SlideSwitch) findViewById(R.id.remind_fall_switch);
        ratioEdit = (EditText) findViewById(R.id.remind_price_change_ratio_et);
        ratioView = (TextView) findViewById(R.id.remind_price_change_ratio_tv);
        ratioSwitch = (SlideSwitch) findViewById(R.id.remind_price_change_ratio_switch);

        // Each item gets three hooks: the editor action turns a finished entry into its label, a
        // click on the label switches back to editing, and the watcher keeps value and switch in
        // step with the text.
        riseEdit.setOnEditorActionListener(this);
        fallEdit.setOnEditorActionListener(this);
        ratioEdit.setOnEditorActionListener(this);

        riseView.setOnClickListener(this);
        fallView.setOnClickListener(this);
        ratioView.setOnClickListener(this);

        riseEdit.addTextChangedListener(new InputWatcher(riseEdit,
                AMOUNT_INCREASE, riseSwitch));
        fallEdit.addTextChangedListener(new InputWatcher(fallEdit,
                RANGE_PRICE_DROP, fallSwitch));
        ratioEdit.addTextChangedListener(new InputWatcher(ratioEdit,
                PERCENTAGE, ratioSwitch));

        setFocusChange(riseEdit, riseView, riseSwitch);
        setFocusChange(fallEdit, fallView, fallSwitch);
        setFocusChange(ratioEdit, ratioView, ratioSwitch);
    }

    /**
     * 设置焦点的改变
     * 
     * @param editText
     * @param textView
     * @param slideSwitch
     */
    public void setFocusChange(EditText editText, TextView textView,
            final SlideSwitch slideSwitch) {
        // Focus and switch behaviour are handled by EditTextFocusListener and SlideSwitchListener,
        // each given the activity and this item's edit box and label.
        editText.setOnFocusChangeListener(new EditTextFocusListener(this, editText, textView));
        slideSwitch.setSlideListener(new SlideSwitchListener(this, textView, editText));
    }

    /**
     * Mirrors one edit box's text into the value field chosen by type; only afterTextChanged does
     * any work.
     */
    class InputWatcher implements TextWatcher {
        private EditText editText;
        private SlideSwitch slideSwitch;

        private int type;

        public InputWatcher(EditText editText, int type,
                final SlideSwitch slideSwitch) {
            super();
            this.editText = editText;
            this.slideSwitch = slideSwitch;
            this.type = type;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text maps to "-1" and switches the item off; any text, for example "12.5",
            // becomes the value and switches it on. The text is not checked as a number here.
            boolean isWrite = editText.getText().length() > 0 ? true : false;
            String value = isWrite ? editText.getText().toString() : "-1";
            // A type outside the three codes leaves every value unchanged but still sets the
            // switch.
            switch (type) {
                case AMOUNT_INCREASE:
                    riseValue = value;
                    break;
                case RANGE_PRICE_DROP:
                    fallValue = value;
                    break;
                case PERCENTAGE:
                    ratioValue = value;
                    break;
            }
            slideSwitch.setState(isWrite ? true : false);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }
    }

    /**
     * 设置文本控件的状态 写：显示Edit, 不写：显示Text
     * 
     * @param editText
     * @param textView
     */
    public void setTextState(EditText editText, TextView textView) {
        // With empty text, the edit box stays visible and the label is left as it was.
        if (editText.getText().length() > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(editText.getText());
            editText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remind_rise_tv:
                ChangeETTV(riseEdit, riseView);
                break;
            case R.id.remind_fall_tv:
                ChangeETTV(fallEdit, fallView);
                break;
            case R.id.remind_price_change_ratio_tv:
                ChangeETTV(ratioEdit, ratioView);
                break;
        }
    }

    /**
     * 输入框与文本控件二者切换,并获取焦点，光标在末尾
     * 
     * @param editText
     * @param textView
     */
    public void ChangeETTV(EditText editText, TextView textView) {
        // This setText also fires the box's InputWatcher, so value and switch follow the label's
        // text. The cursor index uses the label's length, which matches the text just copied.
        editText.setText(textView.getText());
        textView.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
        editText.requestFocus();
        editText.setSelection(textView.getText().length());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is acted on, and the view id picks which item's label to show.
        // Returning true marks every action as handled, so TextView's own default handling of the
        // action does not run.
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                if (v.getId() == riseEdit.getId()) {
                    setTextState(riseEdit, riseView);
                }
                if (v.getId() == fallEdit.getId()) {
                    setTextState(fallEdit, fallView);
                }
                if (v.getId() == ratioEdit.getId()) {
                    setTextState(ratioEdit, ratioView);
                }
                break;
            default:
        }
        return true;
    }

    @Override
    protected String getScreenName() {
        return "设置提醒";
    }
}
