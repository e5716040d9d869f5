package unnamed;

import android.content.Intent;
import android.view.View;

import com.zallabex.stock.FinishedInvestmentProductsActivity;
import com.zallabex.stock.InvestmentProductTradingDetailActivity;

/**
 * A finished product's row: opens that product's trading detail. The product is read from the
 * holder at click time, so a recycled row opens the product it shows now.
 */
public class ProductClickListener implements View.OnClickListener {
    final FinishedInvestmentProductsActivity.ProductViewHolder holder;

    public ProductClickListener(FinishedInvestmentProductsActivity.ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.product == null) {
            return;
        }
        Intent intent = new Intent(v.getContext(), InvestmentProductTradingDetailActivity.class);
        intent.putExtra(InvestmentProductTradingDetailActivity.KEY_TRADING_PRODUCT_ID, holder.product.id);
        intent.putExtra(InvestmentProductTradingDetailActivity.KEY_TRADING_PRODUCT, holder.product);
        v.getContext().startActivity(intent);
    }
}
