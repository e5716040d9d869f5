/*
 * Receiver held by an InvestmentBasketFragment that redraws the fragment's list through its
 * adapter on every broadcast it gets. The intent is not read, so the filter it is registered with
 * decides what triggers it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallabex.stock.fragment.InvestmentBasketFragment;

public class InvestmentBasketReceiver extends BroadcastReceiver {
    final InvestmentBasketFragment fragment;

    public InvestmentBasketReceiver(InvestmentBasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        InvestmentBasketFragment.getAdapter(fragment).notifyDataSetChanged();
    }
}
