/*
 * Fills the topic screen from a topic info response. It stores the related stock and basket lists,
 * syncs the favorite and comment controls, sets the activity result and attaches adapters for both
 * related lists.
 */
package unnamed;

import com.android.volley.Response;
import com.zallabex.stock.R;
import com.zallabex.stock.TopLineActivity;
import com.zallabex.stock.network.model.TopicInfos;

import java.util.Arrays;

public class TopLineDataListener implements Response.Listener<TopicInfos> {

  final TopLineActivity activity;

  public TopLineDataListener(TopLineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(TopicInfos response) {
    handleTopicInfos(response);
  }

  public void handleTopicInfos(TopicInfos response) {
    // Arrays.asList wraps the response arrays in fixed-size lists, so adding or removing items
    // later throws UnsupportedOperationException.
    TopLineActivity.setRelatedStockList(activity, Arrays.asList(response.stocks));
    TopLineActivity.setRelatedBasketList(activity, Arrays.asList(response.baskets));

    activity.favorited = response.infos.isFavorite;
    activity.bottomCollectBtn.setSelected(activity.favorited);
    // A count of zero leaves the stored count and the comment button text as they were.
    if (response.infos.commentsCount > 0) {
      TopLineActivity.setCommentsCount(activity, response.infos.commentsCount);
      activity.bottomCommentTv.setText(activity.getString(R.string.comments_count, response.infos.commentsCount));
    }
    // result 1 when the topic is a favorite, 0 otherwise
    activity.setResult(activity.favorited ? 1 : 0);
    // The adapters read the lists back through the activity's getters, so the lists must be stored
    // before this point.
    activity.relatedStocks.setAdapter(activity.new RelatedStockAdapter(TopLineActivity.getRelatedStockList(activity), R.layout.list_item_stock_with_follow,
        response.infos, R.layout.list_header_related_stocks));
    activity.relatedBaskets.setAdapter(activity.new RelatedBasketAdapter(TopLineActivity.getRelatedBasketList(activity), R.layout.discover_basket_item,
        response.infos, R.layout.list_header_related_baskets));
  }
}
