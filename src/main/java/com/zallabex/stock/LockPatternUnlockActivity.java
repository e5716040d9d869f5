/*
 * Lock screen that is passed by drawing the saved gesture pattern. onCreate finishes at once when
 * AppContext has no user; otherwise it shows the user's avatar. Each completed gesture reaches
 * onPatternDetected, which checks it with LockUtils and moves on through showStage. A match
 * finishes the activity, a miss updates the remaining-tries message, and reaching the limit sends
 * the user to LoginActivity. Back moves the whole task to the background instead of closing the
 * lock.
 */
package com.zallabex.stock;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.zallabex.stock.utils.LockUtils;
import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.widget.LockPatternView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.FinishReceiver;
import unnamed.LoginClickListener;
import unnamed.OpenPatternClickListener;

public class LockPatternUnlockActivity extends BaseActivity implements LockPatternView.OnPatternListener {
    public static String KEY_LOCK_PATTERN = "lockPattern";

    enum UnlockStage {
        CheckingExistPattern, // 尝试匹配原手势密码
        CheckingExistPatternSucceeded, // 匹配原手势密码成功
        CheckingExistPatternFailed, // 匹配原手势密码失败
        CheckingExistPatternFailedTooManyTime, // 尝试匹配原手势密码失败次数过多
    }

    /**
     * The starting value already accepts gestures, even when onCreate finds no stored pattern and
     * skips showStage.
     */
    UnlockStage stage = UnlockStage.CheckingExistPattern;

    SharedPreferences preferences;

    private LockPatternView patternView;
    private TextView messageView;

    /**
     * Unregistered in onDestroy. The IllegalArgumentException catch there covers the case where it
     * was never registered, which Android reports that way.
     */
    public BroadcastReceiver finishReceiver = new FinishReceiver(this);

    private void showStage(UnlockStage stage) {
        showStage(stage, null);
    }

    /**
     * message is used only by CheckingExistPatternFailed; the other stages show fixed text.
     */
    private void showStage(UnlockStage stage, String message) {
        this.stage = stage;

        // 先把视图显示的内容清空
        patternView.clearPattern();
        switch (stage) {
            case CheckingExistPattern:
                messageView.setText("请输入密码");
                messageView.setTextColor(getResources().getColor(R.color.color_6));
                break;
            case CheckingExistPatternFailed:
                if (message != null) {
                    messageView.setText(message);
                } else {
                    messageView.setText("输入错误，请重新输入");
                }
                messageView.setTextColor(getResources().getColor(R.color.color_fc5152));
                break;
            // Success just finishes this activity, returning to whatever was below it in the task.
            case CheckingExistPatternSucceeded:
                messageView.setText("验证成功");
                messageView.setTextColor(Color.parseColor("#666666"));
                finish();
                break;
            case CheckingExistPatternFailedTooManyTime:
                messageView.setText("输入错误次数已达到最大，请重新登录");
                messageView.setTextColor(getResources().getColor(R.color.color_fc5152));
                patternView.disableInput();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Hidden);

        setContentView(R.layout.activity_unlock_pattern);

        patternView = (LockPatternView) findViewById(R.id.unlock_pattern_view);
        messageView = (TextView) findViewById(R.id.unlock_message);
        patternView.setOnPatternListener(this);
        findViewById(R.id.unlock_manage_lock_pattern).setOnClickListener(new OpenPatternClickListener(this));
        findViewById(R.id.unlock_login_another_account).setOnClickListener(new LoginClickListener(this));

        preferences = this.getSharedPreferences("settings", MODE_PRIVATE);
        // With no stored pattern, showStage is not called and the message view keeps its layout
        // text.
        if (preferences.contains(KEY_LOCK_PATTERN)) {
            showStage(UnlockStage.CheckingExistPattern);
        }
        // 判断是否登录
        if (AppContext.INSTANCE.getUser() != null) {
            SimpleDraweeView draweeView = (SimpleDraweeView) findViewById(R.id.unlock_profile_image);
            draweeView.setImageURI(Uri.parse(AppContext.INSTANCE.getUser().avatar));
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(finishReceiver);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public void onPatternStart() {
        messageView.setText("");
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        String patternString = LockPatternView.patternToString(pattern);

        // Only the two checking stages accept gestures. After success or too many failures the
        // activity is finishing, and further input is ignored.
        if (stage == UnlockStage.CheckingExistPattern || stage == UnlockStage.CheckingExistPatternFailed) {
            if (LockUtils.verifyPatternLock(this, patternString)) {
                showStage(UnlockStage.CheckingExistPatternSucceeded);
            } else {
                Pair<Integer, Boolean> pair = LockUtils.increaseLockFailedCount(this);
                if (pair.y) {
                    showStage(UnlockStage.CheckingExistPatternFailedTooManyTime);
                } else {
                    // Remaining tries are MAX_TRIED_COUNT minus the returned count. For example,
                    // with a limit of 5 and x = 2, the text offers 3 more tries.
                    showStage(UnlockStage.CheckingExistPatternFailed, String.format("密码错误，还可以再输入%d次", LockUtils.MAX_TRIED_COUNT - pair.x));
                }
            }
        }
    }

    @Override
    protected void patternLockIfNeeded() {
        // do nothing
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of closing this screen, so the back
        // key never reveals the screen below.
        moveTaskToBack(true);
    }

    @Override
    protected String getScreenName() {
        return "解锁手势密码";
    }
}
