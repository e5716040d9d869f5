/*
 * Debounced click handler that hands each accepted click to the confirm dialog's onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.AccountBindingActivity$ConfirmDialog$$ViewInjector;

public class ConfirmDialogSecondClickListener extends DebouncingOnClickListener {
    final AccountBindingActivity$ConfirmDialog$$ViewInjector injector;
    final AccountBindingActivity.ConfirmDialog dialog;

    public ConfirmDialogSecondClickListener(AccountBindingActivity$ConfirmDialog$$ViewInjector injector,
                                            AccountBindingActivity.ConfirmDialog dialog) {
        this.injector = injector;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        // The base class calls this only after its debounce check, and the dialog receives the
        // same view that was clicked.
        dialog.onClick(view);
    }
}
