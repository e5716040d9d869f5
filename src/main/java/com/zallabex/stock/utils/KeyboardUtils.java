package com.zallabex.stock.utils;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zallabex.stock.adapter.KeboardAdapter;
import com.zallabex.stock.event.BusProvider;
import com.zallabex.stock.event.KeboardPopShowEvent;

import unnamed.KeyboardHideClickListener;

/**
 * The number keypad of the trading forms: a pop window at the bottom of the screen with the keys
 * of KeboardAdapter (digits, "000", delete, and the position keys 全仓, 半仓, 1/3仓, 1/4仓 that fill
 * in a share of the amount the account can trade, rounded down to whole board lots). Each show and
 * hide is posted as a KeboardPopShowEvent, so the back key can close the keypad first.
 */
public class KeyboardUtils implements KeboardAdapter.ItemClickListener {

    private PopupWindow popupWindow;
    private TextView hideView;
    /**
     * The input the keys type into.
     */
    private EditText editText;
    /**
     * Set by showPopwindow only: while this price input has focus, the keys type into it instead.
     */
    private EditText priceEditText;
    /**
     * The amount the position keys divide; below zero when it is not known, and they do nothing.
     */
    private int validAmount;
    private int boardLot = 1;

    /**
     * Opens the keypad for editText. rootView, when not null, is where the window is shown and
     * what a hide scrolls back to the top; validAmount is the most the account can trade and
     * boardLot the lot size the position keys round down to.
     */
    public void showKeyboardPopupWindow(View rootView, Context context, EditText editText, int validAmount, int boardLot) {
        this.editText = editText;
        this.priceEditText = null;
        this.validAmount = validAmount;
        this.boardLot = boardLot > 0 ? boardLot : 1;

        if (popupWindow == null) {
            popupWindow = createPopupWindow(context);
        }
        hideView.setOnClickListener(new KeyboardHideClickListener(this, rootView));

        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(rootView != null ? rootView : editText.getRootView(), Gravity.BOTTOM, 0, 0);
            BusProvider.getInstance().post(new KeboardPopShowEvent(true));
        }
    }

    /**
     * Opens the keypad for a form with a price and a count input: the keys type into the price
     * while it has focus, into the count otherwise. The position keys do nothing here.
     */
    public void showPopwindow(View rootView, EditText priceEt, EditText countEt) {
        showKeyboardPopupWindow(rootView, countEt.getContext(), countEt, -1, 1);
        this.priceEditText = priceEt;
    }

    public void hideKeyboardPopWinow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            BusProvider.getInstance().post(new KeboardPopShowEvent(false));
        }
    }

    /**
     * Hides the keypad and scrolls rootView back to the top, undoing the scroll that made room for
     * it.
     */
    public void hideKeyboardPopWinow(View rootView) {
        hideKeyboardPopWinow();
        if (rootView != null) {
            rootView.scrollTo(0, 0);
        }
    }

    private PopupWindow createPopupWindow(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFDDDDDD);

        hideView = new TextView(context);
        hideView.setText("收起键盘");
        hideView.setGravity(Gravity.CENTER);
        hideView.setTextColor(0xFF333333);
        hideView.setBackgroundColor(0xFFF2F2F2);
        hideView.setHeight(DensityUtil.dip2px(context, 36));
        content.addView(hideView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        gridView.setAdapter(new KeboardAdapter(context, this));
        content.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Not focusable, so the input keeps its focus and its cursor while the keypad is up.
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(false);
        return window;
    }

    private EditText target() {
        if (priceEditText != null && priceEditText.hasFocus()) {
            return priceEditText;
        }
        return editText;
    }

    /**
     * Positions follow KeboardAdapter.keyboardNumbers: 0, 4, 8 and 12 are the position keys, 15 is
     * delete, the others are typed as they read.
     */
    @Override
    public void onItemClick(View view, int position) {
        EditText input = target();
        if (input == null) {
            return;
        }
        switch (position) {
            case 0:
                setPosition(input, validAmount);
                break;
            case 4:
                setPosition(input, validAmount / 2);
                break;
            case 8:
                setPosition(input, validAmount / 3);
                break;
            case 12:
                setPosition(input, validAmount / 4);
                break;
            case 15: {
                Editable text = input.getText();
                int end = input.getSelectionEnd() < 0 ? text.length() : input.getSelectionEnd();
                int start = input.getSelectionStart() < 0 ? end : input.getSelectionStart();
                if (start != end) {
                    text.delete(Math.min(start, end), Math.max(start, end));
                } else if (end > 0) {
                    text.delete(end - 1, end);
                }
                break;
            }
            default: {
                Editable text = input.getText();
                int end = input.getSelectionEnd() < 0 ? text.length() : input.getSelectionEnd();
                int start = input.getSelectionStart() < 0 ? end : input.getSelectionStart();
                text.replace(Math.min(start, end), Math.max(start, end), KeboardAdapter.keyboardNumbers[position]);
                break;
            }
        }
    }

    /**
     * 全仓 fills in the whole amount; the fractions are rounded down to whole board lots.
     */
    private void setPosition(EditText input, int amount) {
        if (validAmount < 0) {
            return;
        }
        int count = amount == validAmount ? amount : amount / boardLot * boardLot;
        String text = String.valueOf(count);
        input.setText(text);
        input.setSelection(text.length());
    }
}
