/*
 * Shows a dialog whose content layout is bound to a presentation model through the host
 * BaseActivity's view binder. Callers must set the layout and model with
 * setViewAndPresentationModel before the dialog is shown. onCreateView then inflates and binds the
 * layout, ButterKnife fills the OK and cancel fields, and onViewCreated attaches click listeners
 * to whichever of them exist. The result listener is kept in a public field.
 */
package com.zallabex.stock.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallabex.stock.BaseActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.viewmodel.BasePresentationModel;

import unnamed.ConfirmDialogCancelListener;
import unnamed.ConfirmDialogOkListener;

public class CommonConfirmDialog extends DialogFragment {

    int layoutId;
    BasePresentationModel presentationModel;
    BaseActivity activity;

    @InjectView(R.id.btn_ok)
    View btnOk;
    @InjectView(R.id.btn_cancel)
    View btnCancel;

    public ConfirmResultListener confirmResultListener;

    public void setViewAndPresentationModel(int layoutId, BasePresentationModel presentationModel) {
        this.layoutId = layoutId;
        this.presentationModel = presentationModel;
    }

    public void setConfirmResultListener(ConfirmResultListener confirmResultListener) {
        this.confirmResultListener = confirmResultListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, since its view binder builds the content view.
        this.activity = (BaseActivity) getActivity();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must run before any content view is set, so the title is removed here,
        // before the fragment gives the dialog its view.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 不需要标题
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touch Outside 不消失
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Without a layout id or a model, the fragment falls back to the default view, the buttons
        // stay unbound and no click listeners are set.
        if (layoutId == 0 ||  presentationModel == null) {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        else {
            view = activity.createViewBinder().inflateAndBind(layoutId, presentationModel);
            ButterKnife.inject(this, view);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (btnOk != null) {
            btnOk.setOnClickListener(new ConfirmDialogOkListener(this));
        }

        if (btnCancel != null) {
            btnCancel.setOnClickListener(new ConfirmDialogCancelListener(this));
        }
    }

    public interface ConfirmResultListener {
        boolean onConfirmOk();
        void onConfirmCancel();
    }
}
