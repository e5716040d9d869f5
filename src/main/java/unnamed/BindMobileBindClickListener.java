/*
 * Forwards a click to the activity's onClickBind. It does so through Butterknife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. The injector is kept alongside the
 * activity.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.BindMobileActivity;
import com.zallabex.stock.BindMobileActivity$$ViewInjector;

public class BindMobileBindClickListener extends DebouncingOnClickListener {
    final BindMobileActivity$$ViewInjector injector;
    final BindMobileActivity activity;

    public BindMobileBindClickListener(BindMobileActivity$$ViewInjector injector, BindMobileActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClickBind(view);
    }

}
