/*
 * Full-screen popup holding a ScrollerNumberPicker with Done and Cancel buttons, used to pick one
 * entry from a list. setData fills the picker and resets the choice to index 0, and the picker's
 * endSelect callback updates selectedIndex. Done passes that index and its item to an
 * OnSelectedListener before closing. Every close goes through the overridden dismiss, which defers
 * the real PopupWindow dismissal by 10 ms. show defers the opening by posting to the activity's
 * content view.
 */
package com.zallabex.stock.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zallabex.stock.R;
import com.zallabex.stock.widget.picker.ScrollerNumberPicker;

import java.util.List;

public class TradingTypeSelectWindow extends PopupWindow {
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;

    private Activity activity;
    private ScrollerNumberPicker picker;
    private Button doneButton;
    private Button cancelButton;
    private int selectedIndex = 0;
    private OnSelectedListener selectedListener;
    private ScrollerNumberPicker.OnSelectListener pickerListener = new ScrollerNumberPicker.OnSelectListener() {
        @Override
        public void endSelect(int id, String text) {
            // Settling on an entry with null or empty text leaves the previous selection in place.
            if (text == null || text.equals("")) {
                return;
            }
            selectedIndex = id;
        }

        @Override
        public void selecting(int id, String text) {
        }
    };

    List<?> items;

    // Static accessors for the window's listener classes.
    public static void setSelectedIndex(TradingTypeSelectWindow window, int selectedIndex) {
        window.selectedIndex = selectedIndex;
    }

    public static void handleConfirm(TradingTypeSelectWindow window) {
        window.confirmSelection();
    }

    /**
     * Closes at once through PopupWindow.dismiss, skipping the 10 ms delay of the overridden
     * dismiss.
     */
    public static void dismissSafely(TradingTypeSelectWindow window) {
        window.dismissSuper();
    }

    public static Activity getActivity(TradingTypeSelectWindow window) {
        return window.activity;
    }

    public TradingTypeSelectWindow(Activity activity) {
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.trading_type_select_window, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.main_menu_animstyle);
        // A transparent ColorDrawable keeps the full-screen popup see-through around its content.
        this.setBackgroundDrawable(new ColorDrawable(0));
        // Taps that reach the root view close the window without reporting a selection.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        picker = (ScrollerNumberPicker) view.findViewById(R.id.trading_type_picker);
        picker.setOnSelectListener(pickerListener);

        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        doneButton = (Button) view.findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSelection();
            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        selectedListener = listener;
    }

    /**
     * Resets both the picker and selectedIndex to 0, so a selection made on earlier data does not
     * carry over.
     */
    public void setData(List<?> items) {
        this.items = items;
        picker.setData(items);
        picker.setDefault(0);
        selectedIndex = 0;
    }

    /**
     * Moves only the picker; selectedIndex is not changed here.
     */
    public void setDefault(int id) {
        picker.setDefault(id);
    }

    private void confirmSelection() {
        if (selectedListener != null) {
            // items.get needs setData to have been called with a list longer than selectedIndex.
            selectedListener.onSelect(selectedIndex, items.get(selectedIndex));
        }
        dismiss();
    }

    public void show() {
        Log.d("LoadingWindow", "isShowing : " + isShowing());
        // The show is posted to the content view's queue, so showAtLocation runs once that view is
        // attached and can anchor the popup.
        if (!this.isShowing()) {
            activity.getWindow().getDecorView().findViewById(android.R.id.content)
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, 0);
                        }
                    });
        }
    }

    @Override
    public void dismiss() {
        // The no-argument Handler binds to the calling thread's looper, so dismiss must be called
        // on a thread that has one, such as the UI thread; the real dismissal happens 10 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismissSuper();
            }
        }, 10L);
    }

    private void dismissSuper() {
        super.dismiss();
    }

    public interface OnSelectedListener {
        void onSelect(int selectedIndex, Object item);
    }

}
