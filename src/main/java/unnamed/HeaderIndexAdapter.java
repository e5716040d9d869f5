/*
 * RecyclerView adapter for the index strip in FollowingMarketFragment's header. The item count and
 * the items both come from the fragment's index list, so whoever changes that list must call
 * notifyDataSetChanged, as IndexDataResponseListener and IndexDataUpdateListener do. The overrides
 * delegate to typed create and bind helpers.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zallabex.stock.R;
import com.zallabex.stock.fragment.FollowingMarketFragment;
import com.zallabex.stock.network.model.IndexData;

public class HeaderIndexAdapter extends RecyclerView.Adapter {
    final FollowingMarketFragment.HeaderHolder holder;

    public HeaderIndexAdapter(FollowingMarketFragment.HeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        bindIndexItemHolder((FollowingMarketFragment.IndexItemHolder) holder1, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createIndexItemHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return FollowingMarketFragment.getIndexes(this.holder.fragment).size();
    }


    public FollowingMarketFragment.IndexItemHolder createIndexItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the view itself; the header's
        // RecyclerView, not the passed parent, supplies the layout params.
        View view = FollowingMarketFragment.getInflater(this.holder.fragment).inflate(R.layout.horizontal_list_item, this.holder.mRecyclerView, false);
        // IndexItemHolder is an inner class, so it must be created through the fragment instance.
        return this.holder.fragment.new IndexItemHolder(view, this.holder.fragment.getActivity());
    }

    public void bindIndexItemHolder(FollowingMarketFragment.IndexItemHolder holder1, int position) {
        // position is valid only while it is below getItemCount, which is the size of this same
        // list.
        holder1.bind((IndexData) FollowingMarketFragment.getIndexes(this.holder.fragment).get(position));
    }
}
