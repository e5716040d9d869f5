/*
 * Collects a mobile number and SMS code, asks the server to send the code, then sends both in a
 * bind request, blocking the UI with a loading window during each call. After a code is sent, a
 * one-second timer counts down 60 seconds on the resend button. The sendingCode and binding flags
 * block duplicate requests until they are cleared through the static setters. onlyBind is read
 * only through its accessor, and the countdown task reaches its methods the same way.
 */
package com.zallabex.stock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.VerifyUtils;
import com.zallabex.stock.widget.LoadingWindow;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BindMobileBindErrorListener;
import unnamed.BindMobileCountdownTask;
import unnamed.BindMobileErrorListener;
import unnamed.BindMobileResendButtonRunnable;
import unnamed.BindMobileResponseListener;
import unnamed.BindMobileSmsSentListener;

public class BindMobileActivity extends BaseActivity {
	public static final String INTENT_KEY_TITLE = "key.title";
	public static final String INTENT_KEY_ONLY_BIND = "key.only_bind";

	@InjectView(R.id.et_code)
	EditText etCode;
	@InjectView(R.id.et_mobile)
	EditText etMobile;
	@InjectView(R.id.btn_resend)
	public Button btnResend;

	/**
	 * Set here when a request starts. Nothing in this class clears them, so a new send or bind
	 * stays blocked until the setters reset them.
	 */
	private boolean sendingCode;
	private boolean binding;
	private Timer countdownTimer;
	private TimerTask countdownTask;
	/**
	 * Taken when the countdown starts and exposed through getCountdownStart, so elapsed time can
	 * be measured from it.
	 */
	private Date countdownStart;
	private boolean onlyBind;

	// Static accessors used by the listener and task classes outside this package
	public static void callUpdateCountdown(BindMobileActivity activity, Long elapsed) {
		activity.updateCountdown(elapsed);
	}

	public static boolean isOnlyBind(BindMobileActivity activity) {
		return activity.onlyBind;
	}

	public static boolean setBinding(BindMobileActivity activity, boolean value) {
		activity.binding = value;
		return value;
	}

	public static void callStartCountdown(BindMobileActivity activity) {
		activity.startCountdown();
	}

	public static boolean setSendingCode(BindMobileActivity activity, boolean value) {
		activity.sendingCode = value;
		return value;
	}

	public static Date getCountdownStart(BindMobileActivity activity) {
		return activity.countdownStart;
	}

	public static void callSetResendButtonState(BindMobileActivity activity, boolean enabled) {
		activity.setResendButtonState(enabled);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar(TitleBarStyle.Plain);
		setRightIcon(0);

		setContentView(R.layout.activity_bind_mobile);
		ButterKnife.inject(this);

		if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_KEY_TITLE))) {
			setTitle(getIntent().getStringExtra(INTENT_KEY_TITLE));
		}
		onlyBind = getIntent().getBooleanExtra(INTENT_KEY_ONLY_BIND, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelling both the task and its timer stops any further ticks from posting to a
		// destroyed activity.
		if (countdownTask != null) {
			countdownTask.cancel();
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	@OnClick(R.id.btn_done)
	public void onClickBind(View view) {
		bind();
	}

	@OnClick(R.id.btn_resend)
	public void onClickResend(View view) {
		requestSmsCode();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// For request code 1 the screen always finishes, but it reports RESULT_OK upward only
			// when the child reported it.
			case 1:
				if (resultCode == Activity.RESULT_OK)
					setResult(Activity.RESULT_OK);
				finish();
				break;
		}
	}

	private void bind() {
		// The number must pass VerifyUtils.isMobile and the code must be non-empty before the
		// request goes out. On failure, focus moves to the bad field.
		if (binding) return;

		String mobile = etMobile.getText().toString();
		if (!VerifyUtils.isMobile(mobile)) {
			etMobile.requestFocus();
			VerifyUtils.errorInput(this, true, etMobile, R.string.mobile_error);
			return;
		}

		String code = etCode.getText().toString();
		if (code == null || code.length() == 0) {
			etCode.requestFocus();
			VerifyUtils.errorInput(this, true, etCode, R.string.code_not_null);
			return;
		}

		binding = true;

		LoadingWindow loadingWindow = new LoadingWindow(this);
		loadingWindow.show();
		HttpManager.getInstance().bindPhone(mobile, code, null, new BindMobileResponseListener(this, loadingWindow, mobile), new BindMobileErrorListener(this, loadingWindow));
	}

	private void requestSmsCode() {
		// Only the mobile number is checked here, since the code has not been sent yet.
		if (sendingCode) {
			return;
		}

		String mobile = etMobile.getText().toString();
		if (!VerifyUtils.isMobile(mobile)) {
			etMobile.requestFocus();
			VerifyUtils.errorInput(this, true, etMobile, R.string.mobile_error);
			return;
		}
		sendingCode = true;

		LoadingWindow loadingWindow = new LoadingWindow(this);
		loadingWindow.show();
		HttpManager.getInstance().sendSmsCode(mobile, new BindMobileSmsSentListener(this, loadingWindow), new BindMobileBindErrorListener(this, loadingWindow));
	}

	private void startCountdown() {
		// Any earlier task and timer are cancelled before new ones are created, so repeated sends
		// never leave two countdowns running.
		if (countdownTask != null) {
			countdownTask.cancel();
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}

		countdownTask = new BindMobileCountdownTask(this);
		countdownStart = new Date();
		countdownTimer = new Timer();
		// The first run is now, then every 1000 ms on the Timer's own background thread.
		countdownTimer.scheduleAtFixedRate(countdownTask, new Date(), 1000);
	}

	private void setResendButtonState(boolean enabled) {
		// Only the task is cancelled and dropped here. The timer object stays until the next
		// startCountdown or onDestroy.
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		btnResend.setEnabled(enabled);
		btnResend.setText("重发");
	}

	private void updateCountdown(Long elapsed) {
		// 60 second countdown, in milliseconds
		long ticks = 60000L - elapsed;
		String time = ticks > 0 ? getString(R.string.resend_sms_code, (int) (ticks / 1000)) : getString(R.string.resend);
		final boolean stopped = ticks <= 0;
		final String finalTime = time;

		// updateCountdown is reached from the timer thread, so the button change is posted to the
		// UI thread.
		runOnUiThread(new BindMobileResendButtonRunnable(this, stopped, finalTime));
	}

	@Override
	protected String getScreenName() {
		return "绑定手机号";
	}
}
