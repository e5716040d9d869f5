/*
 * A two-button confirmation dialog built on the framework DialogFragment. newInstance stores the
 * title, content, optional button labels and listener in plain fields. onCreateView inflates
 * R.layout.confirm_dialog, and onViewCreated writes the texts and wires both buttons to onClick,
 * which closes the dialog and then reports which button was pressed.
 */
package com.zallabex.stock.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zallabex.stock.R;

public class ConfirmDialog extends DialogFragment implements View.OnClickListener {

    private OnBtnClickListener listener;

    private String title;
    private String content;
    private String cancelText;
    private String okText;

    public static ConfirmDialog newInstance(String title, String content, OnBtnClickListener listener) {
        return newInstance(title, content, null, null, listener);
    }

    /**
     * As above, with the labels of the cancel and OK buttons; a null or empty label keeps the
     * layout's own.
     */
    public static ConfirmDialog newInstance(String title, String content, String cancelText, String okText, OnBtnClickListener listener) {
        // The values go into fields, not into a Bundle given to setArguments, so the system keeps
        // none of them.
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.listener = listener;
        dialog.title = title;
        dialog.content = content;
        dialog.cancelText = cancelText;
        dialog.okText = okText;
        return dialog;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog that the system rebuilds, as on rotation, has lost the texts and listener that
        // newInstance put in its fields, so it closes rather than show blank buttons that report
        // nothing.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must come before the dialog gets its content view, which the fragment
        // sets only after this method returns, so the title can still be removed here.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 不需要标题
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touch Outside 不消失
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container with attachToRoot false gives the inflated root its layout params
        // without adding it; the fragment attaches it itself.
        return inflater.inflate(R.layout.confirm_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ids must exist in confirm_dialog, or findViewById returns null and these calls
        // fail.
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        if (!TextUtils.isEmpty(cancelText)) {
            ((TextView) view.findViewById(R.id.btn_cancel)).setText(cancelText);
        }
        if (!TextUtils.isEmpty(okText)) {
            ((TextView) view.findViewById(R.id.btn_ok)).setText(okText);
        }
        // Content and title become visible only when non-empty; otherwise their views keep
        // whatever visibility the layout gives them.
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = (TextView) view.findViewById(R.id.content);
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before either callback runs; with no listener, a click only
        // closes it.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (listener != null) {
                    listener.onCancelBtnClick();
                }
                break;
            case R.id.btn_ok:
                if (listener != null) {
                    listener.onOKBtnClick();
                }
                break;
        }
    }

    /**
     * Receives which button closed the dialog; each click calls exactly one of these methods.
     */
    public interface OnBtnClickListener {
        void onCancelBtnClick();
        void onOKBtnClick();
    }
}
