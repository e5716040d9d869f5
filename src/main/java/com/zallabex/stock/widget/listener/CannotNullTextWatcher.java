package com.zallabex.stock.widget.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入框工具表单判断类
 */
public class CannotNullTextWatcher implements TextWatcher {

    private List<EditText> editTexts = new ArrayList<>();
    private Button button;

    private CannotNulllistener listener;
    private Callbacks callbacks;
    private CannnotNullTextViewWatcherListener enableListener;

    /**
     * Told on every edit whether all visible watched fields are filled.
     */
    public interface Callbacks {
        void onSetAllEditTextComplete();

        void onChanged(boolean value);

        void onEditTextNotEmpty();
    }

    /**
     * Told on every edit whether the form may be sent: true when all visible watched fields are
     * filled.
     */
    public interface CannnotNullTextViewWatcherListener {
        void enable(boolean enable);
    }

    public CannotNullTextWatcher(CannotNulllistener listener) {
        this.listener = listener;
    }

    public CannotNullTextWatcher(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public CannotNullTextWatcher(CannnotNullTextViewWatcherListener enableListener) {
        this.enableListener = enableListener;
    }

    /**
     * Fires on every edit of any watched field, whether or not all fields are filled, so the
     * CannotNulllistener must call haveNoNull itself; the other two listeners get its answer.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if ( listener != null ) {
            listener.allNotNull();
        }
        if (callbacks != null) {
            callbacks.onChanged(haveNoNull());
        }
        if (enableListener != null) {
            enableListener.enable(haveNoNull());
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void afterTextChanged(Editable s) {

    }

    public void setBtn(Button btn) {
        button = btn;
    }

    public void addView(EditText view)
    {
        editTexts.add(view) ;
        view.addTextChangedListener(this);
    }

    /**
     * Only visible empty fields count, so hidden ones never block. With no fields added it returns
     * true.
     */
    public boolean haveNoNull( ) {
        int len=editTexts.size();
        for (int i = 0; i < len; i++) {
            EditText edit=editTexts.get(i);
            if(TextUtils.isEmpty(edit.getText())&&edit.getVisibility()==View.VISIBLE) {
                return false;
            }

        }
        return true;
    }
}
