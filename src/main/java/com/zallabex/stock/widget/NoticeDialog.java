/*
 * Shows a title and body text in a dialog with an OK button that dismisses it. newInstance stores
 * both strings in the arguments under TITLE and CONTENT, and onCreate reads them back into fields.
 * onViewCreated then puts them into the layout's text views after it is inflated.
 */
package com.zallabex.stock.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zallabex.stock.R;

public class NoticeDialog extends DialogFragment implements View.OnClickListener {

    public final static String TITLE = "noticedialog.title";
    public final static String CONTENT = "noticedialog.content";

    private String title;
    private String content;

    public static NoticeDialog newInstance(String title, String content) {
        NoticeDialog dialogFragment = new NoticeDialog();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Reading the text from the arguments, not from fields set by the caller, lets it survive
        // the system recreating the fragment.
        title = bundle.getString(TITLE);
        content = bundle.getString(CONTENT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Besides the OK button, touching outside also closes this dialog. The title bar is
        // removed, so only the layout's own title text shows.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflter, ViewGroup container, Bundle savedInstanceState) {
        return inflter.inflate(R.layout.notice_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.content)).setText(content);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
