/*
 * Edits one profile text field. The field's kind is chosen by the title string resource passed in
 * KEY_TITLE, and the starting text comes from KEY_TEXT. The activity serves as its own
 * editor-action listener, text watcher and input filter. It keeps a length counter and submits on
 * the keyboard's done action or the title bar's accomplish button. submit checks the value by
 * title and closes without a result if nothing changed. It sends a name straight to
 * HttpManager.updateProfile and returns any other value to the caller as RESULT_OK data under
 * KEY_TEXT.
 */
package com.zallabex.stock;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.utils.ToastUtils;
import com.zallabex.stock.widget.LoadingWindow;

import unnamed.DismissLoadingErrorListener;
import unnamed.EditClearClickListener;
import unnamed.EditSaveListener;

public class EditActivity extends BaseActivity implements TextView.OnEditorActionListener,
        TextWatcher, InputFilter
{

    /**
     * Intent extra keys. KEY_TEXT carries the starting text in and the edited text back out.
     */
    public static final String KEY_TITLE = "key.title";

    public static final String KEY_TEXT = "key.text";

    public static EditText getEditText(EditActivity activity)
    {
        return activity.editText;
    }

    @Override
    protected String getScreenName()
    {
        return "编辑个人信息";
    }

    /**
     * Serves both as the screen title and as the key for each per-field rule: tip text, input
     * type, delete button, validation and how the value is saved.
     */
    private int titleResId;

    private EditText editText;

    /**
     * Text at launch; submit compares the trimmed value with it to detect that nothing changed.
     */
    private String originalText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);
        initViews();
    }

    private void initViews()
    {
        // A missing KEY_TITLE gives 0, which matches no field case, so validate accepts any value
        // and getTipResId returns 0.
        titleResId = getIntent().getIntExtra(KEY_TITLE, 0);
        originalText = getIntent().getStringExtra(KEY_TEXT);

        setupActionBar(TitleBarStyle.Plain);
        setTitle(titleResId);
        findViewById(R.id.right).setVisibility(View.GONE);
        findViewById(R.id.right_accomplish).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.tip)).setText(getTipResId(titleResId));
        counterView = (TextView) findViewById(R.id.counter);

        editText = (EditText) findViewById(R.id.edit_area);
        editText.setOnEditorActionListener(this);
        editText.addTextChangedListener(this);
        editText.setFilters(new InputFilter[]{this});

        // The watcher is attached before setText, so afterTextChanged fills the counter for the
        // starting text right away.
        editText.setText(originalText);

        // Every field except the personal intro becomes single-line plain text; the intro keeps
        // the input type from the layout.
        if (titleResId != R.string.base_info_personal)
        {
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Selects all of the text so that the first keystroke replaces it.
        editText.setSelection(0, editText.getText().length());

        // Only the name field shows the delete button.
        if (titleResId == R.string.base_info_name)
        {
            View deleteBtn = findViewById(R.id.btn_delete);
            deleteBtn.setOnClickListener(new EditClearClickListener(this));
            deleteBtn.setVisibility(View.VISIBLE);
        }
    }

    private TextView counterView;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Uses countChars, so each character outside the 0x00–0xFF range adds two. An empty field
        // clears the counter instead of showing 0.
        int length = countChars(s.toString());
        if (length != 0)
        {
            counterView.setText(getString(R.string.counter_rest, length));
        }
        else
        {
            counterView.setText("");
        }
    }

    /**
     * Called when an action is being performed.
     *
     * @param v          The view that was clicked.
     * @param actionId   Identifier of the action.  This will be either the identifier you supplied,
     *                   or {@link android.view.inputmethod.EditorInfo#IME_NULL
     *                   EditorInfo.IME_NULL} if being called due to the enter key being pressed.
     * @param event      If triggered by an enter key, this is the event; otherwise, this is null.
     * @return Return true if you have consumed the action, else false.
     */
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event)
    {
        // Only the done action is consumed and triggers submit; any other action returns false so
        // the editor handles it.
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            submit();
            return true;
        }
        return false;
    }

    @Override
    public void onLeftClick(final View view)
    {
        super.onLeftClick(view);
        onBackPressed();
    }

    @Override
    public void onRightAccomplish(final View view)
    {
        super.onRightAccomplish(view);
        submit();
    }

    private void submit()
    {
        // Trimmed before every check, so spaces at either end never count toward the length or the
        // no-space rule.
        final String value = editText.getText().toString().trim();
        if (!validate(value, titleResId))
        {
            return;
        }
        // An unchanged value closes the screen with no setResult and no network call.
        if (value.equals(originalText))
        {
            onBackPressed();
            return;
        }

        if (titleResId == R.string.base_info_name)
        {
            saveName(value);
        }
        else
        {
            // The value is written into the launching Intent under KEY_TEXT, and that Intent is
            // returned as the result data.
            setResult(RESULT_OK, getIntent().putExtra(KEY_TEXT, value));
            onBackPressed();
        }
    }

    private boolean validate(String value, int titleResId)
    {
        boolean result = true;
        // Limits are in countChars units: personal 0 to 140, who 4 to 30, and name 4 to 30 plus
        // format rules. Any other title passes.
        switch (titleResId)
        {
            case R.string.base_info_name:
                return validateName(value);
            case R.string.base_info_personal:
                return checkLength(0, 140, value);
            case R.string.base_info_who:
                return checkLength(4, 30, value.trim());
        }
        return result;
    }

    private boolean validateName(final String value)
    {
        // Checks run in order and only the first failure shows a toast: length 4 to 30, no space,
        // not all digits, then only ASCII letters, digits and underscore, since \w has that
        // meaning by default. For example, "12345" fails as all digits, "ab-cd" fails the format
        // check and "ab_cd" passes.
        if (checkLength(4, 30, value))
        {
            if (value.contains(" "))
            {

                ToastUtils.showShort(this ,getString(R.string.no_space));
            }
            else if (value.matches("\\d+"))
            {
                ToastUtils.showShort(this, R.string.all_number_error);
            }
            else if (!value.matches("\\w+"))
            {
                ToastUtils.showShort(this, getString(R.string.name_format_error));
            }
            else
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Both bounds are inclusive and the minimum is checked first. For example, "abc" counts 3,
     * which is below 4, so the minimum message is shown.
     */
    private boolean checkLength(int min, int max, String value)
    {
        int len = countChars(value);

        if (len < min)
        {
            ToastUtils.showShort(this, getString(R.string.char_num_min, min));
            return false;
        }

        if (len > max)
        {
            ToastUtils.showShort(this, getString(R.string.char_num_max, max));
            return false;
        }

        return true;
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final
    Spanned dest, final int dstart, final int dend)
    {
        if (source.length() > 0 && titleResId != R.string.base_info_name
                && titleResId == R.string.base_info_who)
        {
        }
        return source;
    }

    /**
     * Picks the tip text for each field; unknown titles get 0.
     */
    private int getTipResId(final int titleResId)
    {
        int tipId = 0;
        switch (titleResId)
        {
            case R.string.base_info_name:
                tipId = R.string.tip_name;
                break;

            case R.string.base_info_who:
                tipId = R.string.tip_headline;
                break;

            case R.string.base_info_personal:
                tipId = R.string.tip_intro;
                break;

            default:
                break;
        }
        return tipId;
    }

    /**
     * Sends only the name, with null in every other slot including gender; EditSaveListener also
     * receives the name.
     */
    private void saveName(final String name)
    {
        final LoadingWindow dialog = new LoadingWindow(this);
        dialog.show();

        HttpManager.getInstance().updateProfile(name, null, null, null, null, null, new
                EditSaveListener(this, dialog, name), new DismissLoadingErrorListener(this, dialog));
    }

    // Non-Latin-1 characters count as two
    private int countChars(String value)
    {
        // Each character outside U+0000–U+00FF is replaced by two asterisks before the length is
        // taken. For example, "ab" followed by one Chinese character becomes "ab**", which has
        // length 4.
        return value.replaceAll("[^\\x00-\\xff]", "**").length();
    }
}
