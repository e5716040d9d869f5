/*
 * Settings row with a title and a checkbox switch that stores its state in the private settings
 * SharedPreferences. The row's own id, item1, item2 or item3, picks the boolean key.
 * onFinishInflate loads the saved value into the switch and sets the example text for item2 and
 * item3; onCheckedChanged writes each change back with apply. The switch is looked up only in
 * onFinishInflate, so the row must come from layout XML before setChecked or isChecked are used.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallabex.stock.R;

public class PrivacySettingItemView extends FrameLayout implements CompoundButton.OnCheckedChangeListener{

    private String title;//UI上显示的名称
    private TextView title2View;//例子文字的控件
    private SharedPreferences preferences;
    private CheckBox switchButton;//开关按钮

    public PrivacySettingItemView(Context context) {
        this(context, null);
    }

    public PrivacySettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacySettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the CommonItemView attributes gives the title, which is applied once the
        // children are found.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonItemView);//读入自定义属性
        title = typedArray.getString(0);
        typedArray.recycle();
        // Children are inflated into this layout here, before onFinishInflate looks them up.
        inflate(getContext(), R.layout.privacy_setting_item, this);

        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);//私有模式

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //init switch button.
        switchButton = (CheckBox) findViewById(R.id.switch_btn);
        // The listener is set before the saved value is loaded, so loading a true value fires
        // onCheckedChanged, which writes the same value back.
        switchButton.setOnCheckedChangeListener(this);

        ((TextView)findViewById(R.id.title)).setText(title);
        title2View = (TextView) findViewById(R.id.title2);
        switch (getId()) {
            case R.id.item1:
                switchButton.setChecked(preferences.getBoolean("privacy_setting_all_stocks", false));
                break;
            case R.id.item2:
                switchButton.setChecked(preferences.getBoolean("privacy_setting_all_percentage", false));
                setTitle2Text(R.string.privacy_setting_example);
                break;
            case R.id.item3:
                switchButton.setChecked(preferences.getBoolean("privacy_setting_friends_percentage", false));
                setTitle2Text(R.string.privacy_setting_example_friends);
                break;
        }
    }

    public void setTitle2Text(int resId){
        title2View.setText(resId);
    }

    public void setChecked(boolean checked){
        switchButton.setChecked(checked);
    }

    public boolean isChecked(){
        return switchButton.isChecked();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor = preferences.edit();
        // Any other id writes no key, and apply commits an empty edit.
        switch (getId()){
            case R.id.item1:
                editor.putBoolean("privacy_setting_all_stocks", isChecked);
                break;
            case R.id.item2:
                editor.putBoolean("privacy_setting_all_percentage", isChecked);
                break;
            case R.id.item3:
                editor.putBoolean("privacy_setting_friends_percentage", isChecked);
                break;
        }
        editor.apply();

    }
}
