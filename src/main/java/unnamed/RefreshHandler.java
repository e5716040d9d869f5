package unnamed;

import android.view.View;

import com.zallabex.stock.account.fragment.OverViewFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-down refresh of the overview: starts only when the content is scrolled to the top, and
 * loads the shown account again.
 */
public class RefreshHandler implements PtrHandler {

    final OverViewFragment fragment;

    public RefreshHandler(OverViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        OverViewFragment.changeAccount(fragment, OverViewFragment.getAccount(fragment));
    }
}
