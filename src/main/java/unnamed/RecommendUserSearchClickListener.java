/*
 * Turns a user name clicked in text into a precise user search. The success listener opens that
 * user's homepage, and the error listener shows the error message as a toast.
 */
package unnamed;

import com.zallabex.stock.fragment.RecommendFragment;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.widget.text.SpannableStringUtils;

public class RecommendUserSearchClickListener implements SpannableStringUtils.SpannableClickListener {
    final RecommendFragment fragment;
    public RecommendUserSearchClickListener(RecommendFragment thisArg) { fragment = thisArg; }

    @Override
    public void onClick(String userName) {
        HttpManager.getInstance().searchPreciseUser(userName,
                new UserSearchSuccessListener(this), new UserSearchErrorListener(this));
    }

}
