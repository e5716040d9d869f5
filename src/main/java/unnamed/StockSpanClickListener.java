/*
 * Handles a click on a stock span by disabling the comment content view and taking the stock name
 * from the span text. It then starts an exact-name stock search. Its listeners open the details or
 * toast the error, and both re-enable the view.
 */
package unnamed;

import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.widget.text.SpannableStringUtils;

public class StockSpanClickListener implements SpannableStringUtils.SpannableClickListener {
    final CommentItemManager manager;

    public StockSpanClickListener(CommentItemManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(String s) {
        // s => 绿城(000559)
        manager.content.setEnabled(false);
        // The name is the text before the first '('. Text with no '(' is used whole, and a leading
        // '(' leaves an empty name.
        int index = s.indexOf('(');
        String name = index == -1 ? s : s.substring(0, index);
        HttpManager.getInstance().searchPreciseStock(
                name,
                "stock_name",
                new StockSearchResponseListener(this),
                new StockSearchErrorListener(this));
    }
}
