/*
 * Labelled input row with a title, an edit field, a notice image and right-hand text, configured
 * from the InputItem XML attributes. The constructor only reads the attributes into fields.
 * onFinishInflate inflates the row's layout into this view, binds the children and applies those
 * fields, so the view setters work only after inflation. The input type picks either a digit-only
 * filter or a watcher that regroups mobile and bank card numbers with spaces while typing.
 */
package com.zallabex.stock.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.R;

public class InputItem extends LinearLayout {


    @InjectView(R.id.input_title)
    TextView tv_title;

    @InjectView(R.id.input_content)
    EditText et_content;

    @InjectView(R.id.input_notice)
    ImageView iv_notice;


    @InjectView(R.id.tv_right_text)
    TextView tv_right_text;

    private String title;
    private String rightText;
    private int noticeResource;
    private int highlightColor;
    private int textColor;
    private String hint;
    private boolean enabled;
    private boolean titleHidden;

    private int inputType;
    public static final int ONLY_NUM = 0;
    public static final int MOBILE = 1;
    public static final int BANKCARD = 2;

    public InputItem(Context context) {
        this(context, null);
    }

    public InputItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(LinearLayout.HORIZONTAL);

        // Attributes are read by index into R.styleable.InputItem. Colors default to 0xff333333,
        // and input type defaults to -1, which matches none of the three type constants.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputItem);
        title = typedArray.getString(0);
        noticeResource = typedArray.getResourceId(3, 0);
        hint = typedArray.getString(8);
        enabled = typedArray.getBoolean(4, true);
        titleHidden = typedArray.getBoolean(5, false);
        rightText = typedArray.getString(2);
        textColor = typedArray.getColor(1, 0xff333333);
        highlightColor = typedArray.getColor(6, 0xff333333);
        inputType = typedArray.getInt(7, -1);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are added here rather than in the constructor, so the injected fields stay
        // null until this runs.
        inflate(getContext(), R.layout.input_item, this);
        ButterKnife.inject(this);
        if (titleHidden) {
            tv_title.setVisibility(GONE);
        } else {
            tv_title.setVisibility(VISIBLE);
            tv_title.setText(title);
            tv_title.setTextColor(textColor);
        }
        iv_notice.setImageResource(noticeResource);
        et_content.setHint(hint);
        et_content.setEnabled(enabled);
        // Only long-click is turned off, which blocks the long-press copy and paste menu.
        disableCopyAndPaste(et_content);
        et_content.setTextColor(textColor);
        tv_right_text.setText(rightText);
        setInputType(inputType);
    }

    public void setPasteable(boolean pasteable) {
        ((UnPastableEdittext) et_content).setPasteable(pasteable);
    }

    public void disableCopyAndPaste(EditText editText) {
        editText.setLongClickable(false);
    }

    public EditText getEdittext() {
        return et_content;
    }

    public void setTitle(String t) {
        tv_title.setText(t);
    }

    public String getContent() {
        String content = et_content.getText().toString();
        // Empty text is returned as null, so callers check a single case.
        if (TextUtils.isEmpty(content)) content = null;
        return content;
    }

    public void setContentEdiable(boolean b) {
        et_content.setFocusable(b);
        et_content.setEnabled(b);
    }

    public void setContentColor(int color) {
        et_content.setTextColor(color);
    }

    public void setContentHint(String hint) {
        et_content.setHint(hint);
    }

    public void setTitleVisible(int visibility) {
        tv_title.setVisibility(visibility);
    }

    public void setContent(String content) {
        et_content.setText(content);
    }

    public String getContentHint() {
        CharSequence contentHint = et_content.getHint();
        return contentHint == null ? null : contentHint.toString();
    }

    public void setNotice(int imgResource) {
        iv_notice.setImageResource(imgResource);
    }

    public void setRightClickListener(View.OnClickListener l) {
        tv_right_text.setOnClickListener(l);
    }

    public void setRightImgClickListener(View.OnClickListener l) {
        iv_notice.setOnClickListener(l);
    }

    /**
     * A click listener for the notice image that needs no view.
     */
    public interface OnRightImgClickListener extends View.OnClickListener {
        void onClick();

        @Override
        default void onClick(View v) {
            onClick();
        }
    }

    private void setInputType(int type) {
        // Any other value, such as the default -1, leaves the field's input type and filters
        // untouched.
        if (type == BANKCARD || type == MOBILE || type == ONLY_NUM) {
            et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
            if (type == ONLY_NUM) {
                et_content.setFilters(new InputFilter[] {new DigitOnlyFilter()});
            } else {
                // MOBILE and BANKCARD get no filter, only the grouping watcher, which strips a
                // trailing non-digit itself.
                et_content.addTextChangedListener(new GroupingTextWatcher(et_content, type));
            }
        }
    }

    class DigitOnlyFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                int dstart, int dend) {
            // Returning null keeps the change and "" drops it. A single typed character is kept
            // only if it is a digit, while multi-character insertions and deletions pass
            // unchanged.
            if (end - start >= 1) {
                if (end - start > 1) {
                    return null;
                }
                char input = source.charAt(start);
                if (input >= '0' && input <= '9') {
                    return null;
                } else {
                    return "";
                }
            }
            return source;
        }
    }

    /**
     * groups the digits with spaces for mobile numbers and bank card numbers
     */
    class GroupingTextWatcher implements TextWatcher {
        private EditText editText;
        private int inputType;
        private boolean ignoreChange = false;

        public GroupingTextWatcher(EditText editText, int inputType) {
            this.editText = editText;
            this.inputType = inputType;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText below triggers this callback again. The flag makes that nested call clear
            // itself and return, instead of regrouping in an endless loop.
            if (ignoreChange) {
                ignoreChange = false;
                return;
            } else {
                ignoreChange = true;
            }

            // Spaces are removed before regrouping; only the last character is checked and dropped
            // if it is not a digit.
            String text = s.toString().replace(" ", "");
            if (text.length() > 0) {

                char c = text.charAt(text.length() - 1);
                if (c < '0' || c > '9') {
                    text = text.substring(0, text.length() - 1);
                }
            }

            StringBuffer sb = new StringBuffer();
            int begin = 0;
            // MOBILE falls through into BANKCARD. E.g. "13812345678" becomes "138 ", then "1234 ",
            // then the remaining "5678", giving "138 1234 5678". The loop runs only while more
            // than four digits remain, so the last group never gets a trailing space.
            switch (inputType) {
                case MOBILE:
                    if (inputType == MOBILE && 3 < text.length()) {
                        sb.append(text.substring(0, 3) + " ");
                        begin = 3;
                    }
                case BANKCARD:
                    while (begin + 4 < text.length()) {
                        sb.append(text.substring(begin, begin + 4) + " ");
                        begin += 4;
                    }
                default:
                    break;
            }
            sb.append(text.substring(begin, text.length()));
            String newText = sb.toString();
            editText.setText(newText);
            // The cursor goes to the end, because the inserted spaces shift every position.
            editText.setSelection(newText.length());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }
}
