/*
 * Collects a nickname, gender and location after sign-up and sends each value to the profile API
 * as soon as it is chosen. ButterKnife binds the three fields and sends clicks on the gender row,
 * the location row and the done button to onClick. onClick opens a gender list or a
 * CityPickerDialog, or submits the nickname. Each save method shows a LoadingWindow and calls
 * HttpManager.updateProfile with only its own value filled in. One submitting flag lets only one
 * of these requests start at a time.
 */
package com.zallabex.stock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallabex.stock.network.ApiParams;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.picker.CityPicker;

import unnamed.CompleteInfoGenderErrorListener;
import unnamed.CompleteInfoGenderListener;
import unnamed.CompleteInfoLocationErrorListener;
import unnamed.CompleteInfoLocationListener;
import unnamed.CompleteInfoUsernameErrorListener;
import unnamed.CompleteInfoUsernameListener;
import unnamed.GenderDialogClickListener;

public class CompleteInfoActivity extends BaseActivity
{
    @InjectView(R.id.et_nickname)
    EditText etNickname;

    @InjectView(R.id.tv_gender)
    TextView tvGender;

    @InjectView(R.id.tv_location)
    TextView tvLocation;

    private String province;

    private String city;

    /**
     * Shared by all three save methods: each returns at once while it is true and sets it before
     * sending its request. Only setSubmitting sets it back to false.
     */
    private boolean submitting;

    /**
     * Public static bridges let code outside the class reach the private saveGender and change the
     * submitting flag.
     */
    public static void saveGender(CompleteInfoActivity activity, ApiParams.Gender gender)
    {
        activity.saveGender(gender);
    }

    public static boolean setSubmitting(CompleteInfoActivity activity, boolean submitting)
    {
        activity.submitting = submitting;
        return submitting;
    }

    @Override
    protected String getScreenName()
    {
        return "完善注册信息";
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);

        setupActionBar(BaseActivity.TitleBarStyle.Plain);
        setLeftIcon(0);
        setRightIcon(0);
        setRightText("跳过");
        // Must come after setContentView, because the injector looks up the views in the content
        // that was just set.
        ButterKnife.inject(this);
        resetFields();
    }

    private void resetFields()
    {
        etNickname.setText(null);
        tvGender.setText(null);
        tvLocation.setText(null);
    }

    /**
     * Overridden with an empty body, so the back key does not close this screen; the screen's own
     * way out is navigateToHome.
     */
    @Override
    public void onBackPressed()
    {

    }

    @OnClick({R.id.gender_container, R.id.location_container, R.id.btn_done})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.gender_container:
                showGenderDialog();
                break;
            case R.id.location_container:
                // Starts the picker at the last saved province and city, which are both null until
                // saveLocation first runs.
                new CityPickerDialog(this, province, city).show();
                break;
            case R.id.btn_done:
                submitNickname();
                break;
        }
    }

    private void showGenderDialog()
    {
        new AlertDialog.Builder(this)
                .setItems(R.array.gender_list, new GenderDialogClickListener(this))
                .create()
                .show();
    }

    private void submitNickname()
    {
        // Taps are ignored while any save is in flight. An empty nickname sends nothing and leaves
        // submitting false.
        if (submitting) {
            return;
        }

        String nick = etNickname.getText().toString();
        if (TextUtils.isEmpty(nick)) {
            return;
        }

        submitting = true;

        final LoadingWindow dialog = new LoadingWindow(this);
        dialog.show();

        // Only the nickname slot is filled; the other slots are null and the gender slot is
        // Gender.Ignore. Both listeners get this activity and the LoadingWindow.
        HttpManager.getInstance().updateProfile(nick, null, null, null, null, ApiParams.Gender
                .Ignore, new CompleteInfoUsernameListener(this, dialog), new
                CompleteInfoUsernameErrorListener(this, dialog));
    }

    private void saveGender(final ApiParams.Gender gender)
    {
        if (submitting) {
            return;
        }
        submitting = true;
        // The label is updated before the request is sent, so it shows the chosen gender while the
        // call is still pending.
        tvGender.setText(gender.getDisplayValue());
        final LoadingWindow dialog = new LoadingWindow(this);
        dialog.show();

        HttpManager.getInstance().updateProfile(null, null, null, null, null, gender, new
                CompleteInfoGenderListener(this, dialog), new CompleteInfoGenderErrorListener
                (this, dialog));
    }

    private void saveLocation(String city, String province)
    {
        if (submitting) {
            return;
        }
        submitting = true;
        // Stored before the request so that a reopened picker starts at this choice.
        this.city = city;
        this.province = province;

        tvLocation.setText(city);

        final LoadingWindow dialog = new LoadingWindow(this);
        dialog.show();

        // Province and city fill the third and fourth slots, the nickname slot stays null, and
        // gender is Gender.Ignore.
        HttpManager.getInstance().updateProfile(null, null, province, city, null,
                ApiParams.Gender.Ignore, new CompleteInfoLocationListener(this, dialog), new
                        CompleteInfoLocationErrorListener(this, dialog));
    }

    public void navigateToHome()
    {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the activities already in the task, so
        // HomeActivity becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRightAccomplish(final View view)
    {
        // The right title-bar text set in onCreate skips any fields that are still empty and goes
        // straight home.
        navigateToHome();
    }

    /**
     * AlertDialog that wraps an inflated CityPicker. As an inner class it calls saveLocation on
     * the enclosing activity.
     */
    class CityPickerDialog extends AlertDialog implements DialogInterface.OnClickListener
    {
        final CityPicker cityPicker;

        protected CityPickerDialog(Context context, String prov, String city)
        {
            super(context);
            cityPicker = (CityPicker) LayoutInflater.from(context).inflate(R.layout.city_picker,
                    null);
            // Either value may be null when the dialog opens for the first time.
            cityPicker.setCityAndProv(prov, city);
            setView(cityPicker);
            setButton(DialogInterface.BUTTON_POSITIVE, CompleteInfoActivity.this.getString(android.R.string.ok), this);
            setButton(DialogInterface.BUTTON_NEGATIVE, CompleteInfoActivity.this.getString(R.string.cancel), this);
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which)
        {
            // Only the positive button saves; the negative button just lets the dialog close. If
            // the picker returns null for either value, nothing is saved.
            if (which == DialogInterface.BUTTON_POSITIVE)
            {
                String city = cityPicker.getCityName();
                String prov = cityPicker.getProvinceId();
                if (city != null && prov != null)
                {
                    saveLocation(city, prov);
                }
            }
        }
    }
}
