/*
 * Opens the position screen for one broker's holding of the current stock, from a page of the
 * position pager. The stock id and name go as plain extras. The position and a stock snapshot go
 * as JSON strings built with Gson.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.StockPositionActivity;
import com.zallabex.stock.network.model.Stock;
import com.google.gson.Gson;

class PositionClickListener implements View.OnClickListener {
    final PositionPagerAdapter pagerAdapter;
    final Stock.Position value;

    PositionClickListener(PositionPagerAdapter pagerAdapter, Stock.Position position) {
        this.pagerAdapter = pagerAdapter;
        this.value = position;
    }

    @Override
    public void onClick(View v) {
        // A position whose brokerNo is "all" does nothing on click.
        if (value.brokerNo.equals("all"))
            return;
        Stock stock = StockDetailsActivity.getPresentationModel(pagerAdapter.holder.activity).getStock();
        // Nothing opens until the stock has loaded.
        if (stock != null) {
            Intent intent = new Intent(pagerAdapter.holder.activity, StockPositionActivity.class);
            intent.putExtra("key.id", StockDetailsActivity.getStockId(pagerAdapter.holder.activity));
            intent.putExtra("key.name", stock.cnName);
            // 跳转时附带当前展示的券商某只股票的收益信息
            Gson gson = new Gson();
            intent.putExtra("key.position", gson.toJson(value));
            Stock realtimeStock = StockDetailsActivity.getPresentationModel(pagerAdapter.holder.activity).getRealtimeStock();
            // The realtime stock is preferred when present; otherwise the loaded stock is
            // serialized.
            intent.putExtra("key.stock", realtimeStock != null ? gson.toJson(realtimeStock) : gson.toJson(stock));
            pagerAdapter.holder.activity.startActivity(intent);
        }
    }
}
