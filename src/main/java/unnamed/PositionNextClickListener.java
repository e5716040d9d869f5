/*
 * Forwards taps on a position item's next control to the holder's onClickNext. Because it extends
 * ButterKnife's DebouncingOnClickListener, a tap that arrives while a previous one is still being
 * handled is ignored.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.StockDetailsActivity$PositionItemHolder$$ViewInjector;

public class PositionNextClickListener extends DebouncingOnClickListener {
    final StockDetailsActivity.PositionItemHolder holder;
    final StockDetailsActivity$PositionItemHolder$$ViewInjector injector;

    public PositionNextClickListener(StockDetailsActivity$PositionItemHolder$$ViewInjector stockDetailsActivity$PositionItemHolder$$ViewInjector, StockDetailsActivity.PositionItemHolder positionItemHolder) {
        this.injector = stockDetailsActivity$PositionItemHolder$$ViewInjector;
        this.holder = positionItemHolder;

    }

    @Override
    public void doClick(View view) {
        holder.onClickNext(view);
    }
}
