package unnamed;

import com.zallabex.stock.MyPositionActivity;
import com.zallabex.stock.network.model.MarketProfitLoss;

/**
 * Answer to a pull-down refresh: replaces the positions as on the first load, then ends the
 * refresh indicator.
 */
public class RefreshLoadedListener extends PositionsLoadedListener {

    public RefreshLoadedListener(MyPositionActivity activity) {
        super(activity);
    }

    @Override
    public void onResponse(MarketProfitLoss marketProfitLoss) {
        handlePositions(marketProfitLoss);
        MyPositionActivity.getPtrLayout(activity).refreshComplete();
    }
}
