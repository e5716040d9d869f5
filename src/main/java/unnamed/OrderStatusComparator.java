/*
 * Sorts orders so that cancellable ones come first. It returns -1 when only the first order can be
 * cancelled, 1 when only the second can, and 0 otherwise. Nothing else is compared, so sorting
 * only splits the list into two groups. A stable sort such as Collections.sort keeps the existing
 * order inside each group.
 */
package unnamed;

import com.zallabex.stock.fragment.CancelOrderFragment;
import com.zallabex.stock.network.model.Order;

import java.util.Comparator;

public class OrderStatusComparator implements Comparator {
    public OrderStatusComparator(CancelOrderFragment fragment) { this.fragment = fragment; }

    @Override
    public int compare(Object order1, Object order2) {
        return compareStatus((Order) order1, (Order) order2);
    }

    public int compareStatus(Order order1, Order order2) {
        if (CancelOrderFragment.canCancel(fragment, order1.status) && !CancelOrderFragment.canCancel(fragment, order2.status)) {
            return -1;
        } else if (!CancelOrderFragment.canCancel(fragment, order1.status) && CancelOrderFragment.canCancel(fragment, order2.status)) {
            return 1;
        } else {
            return 0;
        }
    }

    final CancelOrderFragment fragment;
}
