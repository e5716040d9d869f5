/*
 * A Butter Knife click listener for the forgot-password screen. The DebouncingOnClickListener base
 * class filters rapid repeat taps and then calls doClick, which forwards the clicked view to
 * ForgotPwdActivity.onClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.ForgotPwdActivity;
import com.zallabex.stock.ForgotPwdActivity$$ViewInjector;

public class ForgotPwdDebouncingClickListener extends DebouncingOnClickListener {
    final ForgotPwdActivity$$ViewInjector injector;
    final ForgotPwdActivity activity;

    public ForgotPwdDebouncingClickListener(ForgotPwdActivity$$ViewInjector injector, ForgotPwdActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
