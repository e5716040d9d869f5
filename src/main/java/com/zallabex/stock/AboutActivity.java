package com.zallabex.stock;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.zallabex.stock.domain.Constants;

import unnamed.DismissDialogListener;
import unnamed.CallServiceListener;

public class AboutActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.activity_about);

        setupViews();
    }

    private void setupViews() {
        TextView tvVersion = (TextView) findViewById(R.id.tv_version);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // For example, versionName "1.2.0" and versionCode 15 show as "V1.2.0b15".
            tvVersion.setText(String.format("V%sb%d", packageInfo.versionName,packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        findViewById(R.id.btn_service_phone).setOnClickListener(this);
        findViewById(R.id.btn_faq).setOnClickListener(this);
        findViewById(R.id.btn_eula).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_service_phone:
                // The theme wrapper styles the dialog with App_MainTheme. The title asks whether
                // to call the service number.
                new AlertDialog.Builder(new ContextThemeWrapper(this,R.style.App_MainTheme))
                        .setTitle("拨打："+getString(R.string.service_phone) + "？")
                        .setPositiveButton(R.string.call_phone, new CallServiceListener(this))
                        .setNegativeButton(R.string.cancel, new DismissDialogListener(this))
                        .create().show();
                break;
            case R.id.btn_faq:
                Intent faqIntent = new Intent(this,WebActivity.class);
                // FAQ and EULA both open WebActivity. Only the URL passed under "key.url" differs.
                faqIntent.putExtra("key.url", Constants.URL_ZALLABEX_FAQ);
                startActivity(faqIntent);
                break;
            case R.id.btn_eula:
                Intent eulaIntent = new Intent(this,WebActivity.class);
                eulaIntent.putExtra("key.url",Constants.URL_ZALLABEX_EULA);
                startActivity(eulaIntent);
                break;
        }
    }

    @Override
    protected String getScreenName() {
        return "关于";
    }
}
