/*
 * Handles clicks on the cancel-order confirm dialog's cancel button by calling the dialog's
 * onCancelBtnClick. Extending DebouncingOnClickListener drops rapid repeat clicks, so a quick
 * double tap produces a single call.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.fragment.CancelOrderFragment;
import com.zallabex.stock.fragment.CancelOrderFragment$ConfirmDialog$$ViewInjector;

public class ConfirmDialogCancelClick extends DebouncingOnClickListener {
    @Override
    public void doClick(View view) {
        dialog.onCancelBtnClick();
    }

    public ConfirmDialogCancelClick(CancelOrderFragment$ConfirmDialog$$ViewInjector injector,
                                    CancelOrderFragment.ConfirmDialog dialog) {
        this.injector = injector;
        this.dialog = dialog;
    }

    final CancelOrderFragment$ConfirmDialog$$ViewInjector injector;
    final CancelOrderFragment.ConfirmDialog dialog;
}
