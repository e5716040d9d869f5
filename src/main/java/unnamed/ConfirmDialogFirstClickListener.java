/*
 * Click handler built on ButterKnife's debouncing listener that passes each accepted click
 * straight to the confirm dialog's onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.AccountBindingActivity;
import com.zallabex.stock.AccountBindingActivity$ConfirmDialog$$ViewInjector;

public class ConfirmDialogFirstClickListener extends DebouncingOnClickListener {
    final AccountBindingActivity$ConfirmDialog$$ViewInjector injector;
    final AccountBindingActivity.ConfirmDialog dialog;

    public ConfirmDialogFirstClickListener(AccountBindingActivity$ConfirmDialog$$ViewInjector injector,
                                           AccountBindingActivity.ConfirmDialog dialog) {
        this.injector = injector;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        // This runs only for clicks the debouncing base class lets through, so rapid repeat taps
        // do not reach the dialog twice; the clicked view is passed on unchanged.
        dialog.onClick(view);
    }
}
