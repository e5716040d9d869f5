/*
 * Lets the user choose whether rising prices show in red or green. The choice is read from and
 * written to the up/down color type of AppContext.INSTANCE.
 */
package com.zallabex.stock;

import android.os.Bundle;
import android.widget.RadioGroup;

public class DisplaySettingActivity extends BaseActivity implements RadioGroup
        .OnCheckedChangeListener
{

    @Override
    protected String getScreenName()
    {
        return  "显示设置";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.activity_display_setting);
        initViews();
    }

    private void initViews()
    {
        RadioGroup group = (RadioGroup) findViewById(R.id.group_red_green);
        // green_up is preselected only for GreenUpRedDown, so any other stored type shows red_up.
        // The listener is attached after check, so this first selection is not written back.
        group.check(AppContext.INSTANCE.getUpDownColorType() == AppContext.UpDownType
                .GreenUpRedDown ? R.id.green_up : R.id.red_up);
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId)
    {
        // Any other id leaves the setting unchanged.
        switch (checkedId)
        {
            case R.id.red_up:
                AppContext.INSTANCE.setUpDownColorType(AppContext.UpDownType.RedUpGreenDown);
                break;
            case R.id.green_up:
                AppContext.INSTANCE.setUpDownColorType(AppContext.UpDownType.GreenUpRedDown);
                break;
        }
    }
}
