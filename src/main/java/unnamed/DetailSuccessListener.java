/*
 * Success callback for the product detail request. It stores the product, sets the target type and
 * title, and binds the header, in that order.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.InvestmentProductDetailActivity;
import com.zallabex.stock.network.model.InvestProductBundle;

/**
 * The product detail: stored and bound to the header. When the basket was not requested together
 * with the detail, a basket target's basket is requested now.
 */
public class DetailSuccessListener implements Response.Listener<InvestProductBundle.Product> {
    final InvestmentProductDetailActivity activity;
    /**
     * True when the basket is already requested alongside the detail, so this listener must not
     * request it a second time.
     */
    final boolean needLoadBasket;

    public DetailSuccessListener(InvestmentProductDetailActivity activity, boolean needLoadBasket) {
        this.activity = activity;
        this.needLoadBasket = needLoadBasket;
    }

    @Override
    public void onResponse(InvestProductBundle.Product product) {
        InvestmentProductDetailActivity.getPtrLayout(activity).refreshComplete();
        InvestmentProductDetailActivity.setProduct(activity, product);
        // The raw bundle target type is mapped through targetTypeOf before the header binds, since
        // bindProduct reads the stored value back through getTargetType.
        InvestmentProductDetailActivity.setTargetType(activity,
                InvestmentProductDetailActivity.targetTypeOf(activity, product.bundle.targetType));
        activity.setTitle(product.name);
        InvestmentProductDetailActivity.getHeaderHolder(activity).bindProduct(product,
                InvestmentProductDetailActivity.getTargetType(activity));
        // This tests the mapped type. With needLoadBasket false and mapped type 2, the basket for
        // product.bundle.targetId is requested. With needLoadBasket true, the request is skipped
        // whatever the type.
        if (!needLoadBasket && InvestmentProductDetailActivity.getTargetType(activity) == 2) {
            InvestmentProductDetailActivity.requestBasket(activity, product.bundle.targetId);
        }
    }
}
