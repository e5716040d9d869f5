/*
 * Lets the user set a gesture pattern and stores it under KEY_LOCK_PATTERN in the private
 * "settings" preferences, asking first for any existing pattern. onCreate picks the first stage
 * from whether that key exists. Each finished gesture reaches onPatternDetected, which branches on
 * the current stage and moves on through showStage. showStage records the stage, clears the drawn
 * pattern, and sets the message text and colour; the end stages finish the activity. Failed checks
 * go through LockUtils, whose failure counter decides when the user is sent to LoginActivity.
 */
package com.zallabex.stock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.zallabex.stock.utils.LockUtils;
import com.zallabex.stock.utils.Pair;
import com.zallabex.stock.widget.LockPatternOverviewView;
import com.zallabex.stock.widget.LockPatternView;

import java.util.List;

import unnamed.CloseClickListener;

public class LockPatternActivity extends BaseActivity implements LockPatternView.OnPatternListener {
    /**
     * Preference key whose presence means a pattern already exists; its value is the string from
     * LockPatternView.patternToString.
     */
    public static String KEY_LOCK_PATTERN = "lockPattern";
    public static String KEY_LOCK_PATTERN_TRIED_COUNT = "lockPatternTried";

    enum PatternStage {
        CheckingExistPattern, // 尝试匹配原手势密码
        CheckingExistPatternSucceeded, // 匹配原手势密码成功
        CheckingExistPatternFailed, // 匹配原手势密码失败
        CheckingExistPatternFailedTooManyTime, // 尝试匹配原手势密码失败次数过多
        SettingNewPattern, // 设定新手势密码
        ConfirmNewPattern, // 再次确定新手势密码
        ConfirmPatternSucceeded, // 再次确定新手势密码再输入一次成功
        ConfirmNewPatternFailed, // 再次确定新手势密码在输入一次失败
    }

    /**
     * onCreate always replaces this starting value through showStage before any gesture can
     * arrive.
     */
    PatternStage stage = PatternStage.SettingNewPattern;

    SharedPreferences preferences;

    private LockPatternOverviewView overviewView;
    private LockPatternView patternView;
    private TextView messageView;
    /**
     * First entry of a new pattern, held so the confirming entry can be compared with it. It is
     * set only in the SettingNewPattern / ConfirmNewPatternFailed branch, which always runs before
     * ConfirmNewPattern is reached, so it is non-null when compared.
     */
    String savedPattern;

    private void showStage(PatternStage stage) {
        showStage(stage, null);
    }

    /**
     * message replaces the default text only for CheckingExistPatternFailed and SettingNewPattern;
     * every other stage ignores it.
     */
    private void showStage(PatternStage stage, String message) {
        this.stage = stage;

        // 先把视图显示的内容清空
        patternView.clearPattern();
        switch (stage) {
            case CheckingExistPattern:
                messageView.setText("请输入原手势密码");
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
            // Never stays the visible stage: it recurses straight into SettingNewPattern with its
            // own prompt, so the next gesture counts as the first entry of the new pattern.
            case CheckingExistPatternSucceeded:
                showStage(PatternStage.SettingNewPattern, "请输入新的手势密码");
                break;
            case SettingNewPattern:
                messageView.setText(message == null ? "请输入手势密码" : message);
                messageView.setTextColor(getResources().getColor(R.color.color_6));
                break;
            case ConfirmNewPattern:
                messageView.setText("请再次输入一次");
                messageView.setTextColor(getResources().getColor(R.color.color_6));
                break;
            case ConfirmNewPatternFailed:
                messageView.setText(getResources().getText(R.string.set_pattern_password_missmatch));
                messageView.setTextColor(getResources().getColor(R.color.color_fc5152));
                break;
            case ConfirmPatternSucceeded:
                messageView.setText("密码设置成功");
                messageView.setTextColor(getResources().getColor(R.color.color_6));
                // finish() only schedules the end of the activity, so onPatternDetected still goes
                // on to save the pattern after this returns.
                finish();
                break;
            // Reached when LockUtils reports the failure limit. Input is disabled so no more
            // gestures are counted, and the user goes to LoginActivity.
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
        setContentView(R.layout.lock_pattern);

        overviewView = (LockPatternOverviewView) findViewById(R.id.lock_pattern_layout_overview);
        patternView = (LockPatternView) findViewById(R.id.lock_pattern_layout_view);
        messageView = (TextView) findViewById(R.id.lock_pattern_layout_message);
        patternView.setOnPatternListener(this);

        preferences = this.getSharedPreferences("settings", MODE_PRIVATE);
        // The key's presence alone decides the flow: an existing pattern must be matched before a
        // new one may be set.
        if (preferences.contains(KEY_LOCK_PATTERN)) {
            showStage(PatternStage.CheckingExistPattern);
        } else {
            showStage(PatternStage.SettingNewPattern);
        }

        findViewById(R.id.btn_back).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onPatternStart() {
        messageView.setText("");
    }

    @Override
    public void onPatternCleared() {
        overviewView.setPattern(null);
    }

    /**
     * Mirrors the gesture in progress on the small overview grid; onPatternCleared resets it by
     * passing null.
     */
    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        overviewView.setPattern(pattern);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        String patternString = LockPatternView.patternToString(pattern);

        // Confirm step. A matching second entry is saved and ends the activity. On a mismatch the
        // stage becomes ConfirmNewPatternFailed, so the next gesture starts a fresh first entry.
        // Wrong mode is set after showStage because showStage clears the pattern first.
        if (stage == PatternStage.ConfirmNewPattern) {
            if (savedPattern.equals(patternString)) {
                showStage(PatternStage.ConfirmPatternSucceeded);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(KEY_LOCK_PATTERN, patternString);
                editor.apply();
            } else {
                showStage(PatternStage.ConfirmNewPatternFailed);
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            }
        } else if (stage == PatternStage.SettingNewPattern || stage == PatternStage.ConfirmNewPatternFailed) {
            // 记录第一次输入的图案，进入确认阶段
            setTitle(getString(R.string.confirm_pattern_password));
            savedPattern = patternString;
            patternView.clearPattern();
            showStage(PatternStage.ConfirmNewPattern);
        } else if (stage == LockPatternActivity.PatternStage.CheckingExistPattern || stage == LockPatternActivity.PatternStage.CheckingExistPatternFailed) {
            if (LockUtils.verifyPatternLock(this, patternString)) {
                showStage(PatternStage.CheckingExistPatternSucceeded);
            } else {
                Pair<Integer, Boolean> pair = LockUtils.increaseLockFailedCount(this);
                if(pair.y) {
                    showStage(PatternStage.CheckingExistPatternFailedTooManyTime);
                } else {
                    showStage(LockPatternActivity.PatternStage.CheckingExistPatternFailed, String.format("已错误%d次，请重新输入", pair.x));
                }
            }
        }
    }

    /**
     * Empty override, so whatever BaseActivity does in this hook is skipped on this screen.
     */
    @Override
    protected void patternLockIfNeeded() {
       // do nothing
    }

    @Override
    protected String getScreenName() {
        return "设置手势密码";
    }
}
