/*
 * Handles clicks on the cancel-order confirm dialog's OK button by calling the dialog's
 * onOkBtnClick. Extending DebouncingOnClickListener drops rapid repeat clicks, so a double tap
 * cannot confirm twice.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.CancelOrderFragment;
import com.zallabex.stock.fragment.CancelOrderFragment$ConfirmDialog$$ViewInjector;

public class ConfirmDialogOkClick extends DebouncingOnClickListener {
    @Override
    public void doClick(View view) {
        dialog.onOkBtnClick();
    }

    public ConfirmDialogOkClick(CancelOrderFragment$ConfirmDialog$$ViewInjector injector,
                                CancelOrderFragment.ConfirmDialog dialog) {
        this.injector = injector;
        this.dialog = dialog;
    }

    final CancelOrderFragment$ConfirmDialog$$ViewInjector injector;
    final CancelOrderFragment.ConfirmDialog dialog;
}
