/*
 * Lists the comments on one source and opens a CommentDetailFragment over the list when a row is
 * tapped. The source's id, type, title and url come from the arguments. The adapter pages comments
 * through HttpManager. The detail fragment reports back through onActivityResult: 102 queues a
 * changed comment, 103 queues a sent reply, and 101 merges both queues into the adapter's data.
 * Changes to the comment total reach the FragmentCallback as deltas from sending, deleting and
 * merging.
 */
package com.zallabex.stock.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zallabex.stock.BaseCommentActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.adapter.PagerLoadingAdapter;
import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Comment;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.WriteCommentWindow;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentFragmentErrorListener;
import unnamed.CommentFragmentLoadListener;

public class CommentFragment extends BaseFragment implements FragmentManager.OnBackStackChangedListener,
                                                             AdapterView.OnItemClickListener,
                                                             WriteCommentWindow.SendCallback {

    @Override
    public void afterSend(String sourceType, String sourceId, Comment c) {
        // Counts the new comment as +1 on the total before inserting it at the top.
        notifyCommentsCount(1);
        adapter.getData().add(0,c);
        adapter.notifyDataSetChanged();
    }


    /**
     * The adapter is the item action for its rows, so praise and delete land here, while the
     * fragment is the send callback.
     */
    public class CommentListAdapter extends PagerLoadingAdapter implements CommentItemManager.ItemAction {
        public final CommentFragment fragment = CommentFragment.this;

        @Override
        protected boolean onLoading(int page, int perPage,Object latestCursor, int totalCount, boolean firstLoading) {
            return requestComments(page,perPage,(Comment)latestCursor,totalCount,firstLoading);
        }

        public CommentListAdapter(LayoutInflater inflater) {
            super(inflater);
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            Comment c = (Comment) getItem(position);
            View v = convertView;
            if (v == null) {
                v = getActivity().getLayoutInflater().inflate(R.layout.comment_item, parent, false);
                // The manager is created only for a fresh view and kept in its tag; recycled views
                // reuse it and are rebound below.
                CommentItemManager manager = new CommentItemManager(v, getActivity(), this,
                                                                    CommentFragment.this,getLoadingWindow(CommentFragment.this));
                v.setTag(manager);
            }
            CommentItemManager itemManager = (CommentItemManager) v.getTag();

            itemManager.setupView(c, position,position ==getCount()-1);
            return v;
        }

        protected boolean requestComments(int page, int perPage,
                                          Comment latestCursor,
                                          int totalCount,
                                          boolean firstLoading) {

            // Without a target id or type, no request is sent and false is returned, for example
            // when the fragment has no arguments.
            if (type == null || targetId == null) {
                return false;
            }
            // The loading window is shown only for the first page, not for later pages.
            if(firstLoading){
                getLoadingWindow(CommentFragment.this).show();
            }
            // The cursor is the id of the last loaded comment, or null on the first page.
            HttpManager.getInstance().getComments(targetId,type,
                                                  latestCursor == null ? null : String.valueOf(
                                                          latestCursor.id),
                                                  perPage,
                                                  new CommentFragmentLoadListener(this),
                                                  new CommentFragmentErrorListener(this));
            return true;
        }

        @Override
        public void endLoading(Object[] result) {
            // The result is routed through updateEmptyView so that the empty view is attached
            // once, after the first page arrives, instead of in onViewCreated.
            updateEmptyView((Comment[])result);

        }

        public void updateEmptyView(Comment[] addedItems) {

            super.endLoading(addedItems);

            if (listView.getEmptyView() == null) {
                listView.setEmptyView(emptyView);
            }
        }

        @Override
        public void handlePraise(CommentItemManager itemManager) {
            // Does the same local like update as the detail screen, but forwards nothing and
            // leaves the total unchanged.
            itemManager.praiseCount.toggle();
            itemManager.praiseCount.setText(String.valueOf(++(itemManager.c.likesCount)));
            itemManager.c.isLiked = true;
        }

        @Override
        public void handleDelete(CommentItemManager itemManager, int index, Comment comment) {
            // The total drops by one before the row at index is removed.
            notifyCommentsCount(-1);
            getData().remove(index);
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            Comment comment = (Comment)getItem(position);
            // The row id is the comment id; onItemClick receives it as its last argument and hands
            // it to the detail fragment.
            return comment.id;
        }

        /**
         * A row is not clickable when its top comment is marked deleted; a top-level comment has
         * none.
         */
        @Override
        public boolean isEnabled(int position) {
            Comment comment = (Comment)getItem(position);
            return super.isEnabled(position) && comment != null
                    && (comment.topComment == null || !comment.topComment.deleted);
        }
    }

    private ListView listView;
    private View emptyView;
    private String targetId;
    private CommentDetailFragment detailFragment;
    private LoadingWindow loadingWindow;
    private CommentListAdapter adapter;
    private String type;
    private String title;
    /**
     * Comments the detail screen reported as changed, held until code 101 runs startRepeatTask.
     */
    private List<Comment> pendingChanges = new ArrayList<Comment>();
    /**
     * Replies sent from the detail screen, held until code 101 inserts them at the top.
     */
    private List<Comment> pendingSent = new ArrayList<Comment>();
    private String url;

    public static LoadingWindow getLoadingWindow(CommentFragment fragment) {
        return fragment.loadingWindow;
    }

    public static CommentFragment newInstance(String sourceId,
                                              String type,String title,
                                              String url,
                                              BaseCommentActivity.FragmentCallback callback) {

        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString("arg.id",sourceId);
        args.putString("arg.title",title);
        args.putString("arg.type",type);
        args.putString("arg.url",url);
        fragment.setArguments(args);
        // The callback is held in a field, not in the arguments bundle; notifyCommentsCount skips
        // it when it is null.
        fragment.setFc(callback);
        return fragment;
    }


    @Override
    protected String getScreenName() {
        return "评论列表";
    }

    private BaseCommentActivity.FragmentCallback callback;

    public void setFc(BaseCommentActivity.FragmentCallback fc){
        callback = fc;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            targetId = getArguments().getString("arg.id");
            title = getArguments().getString("arg.title");
            type = getArguments().getString("arg.type");
            url = getArguments().getString("arg.url");
        }
        // The title is set only when non-empty; onBackStackChanged sets it again unconditionally.
        if(!TextUtils.isEmpty(title)){
            setTitle(title);
        }
        // This listener is removed in onDestroy.
        getFragmentManager().addOnBackStackChangedListener(this);
        if (loadingWindow == null) {
            loadingWindow = new LoadingWindow(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_comments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.basket_comment_list);
        adapter = new CommentListAdapter(getActivity().getLayoutInflater());
        // Requests the first page immediately; the adapter is attached to the list afterwards.
        adapter.startLoading(true,0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        emptyView = view.findViewById(R.id.basket_comment_empty);
    }

    @Override
    public void onBackStackChanged() {
        // Restores this screen's title once the detail has been popped and the back stack is
        // empty.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            setTitle(title);
        }
    }

    private void notifyCommentsCount(int delta) {
        if(callback!=null) {
            callback.updateCommentsCount(delta);
        }
    }

    @Override
    public String getTargetId() {
        return targetId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View view2, int i, long l) {
        // One detail fragment is created lazily and reused. Its target is this fragment with code
        // 101, so its +1 and +2 offsets arrive here as 102 and 103.
        if (detailFragment == null) {
            detailFragment = CommentDetailFragment.newInstance(false,url);
            detailFragment.setTargetFragment(CommentFragment.this, 101);
        }
        // Taps are ignored while the detail is already added. Otherwise the row's comment id goes
        // to setId before the add transaction, so the detail loads that comment.
        if (!detailFragment.isAdded()) {
            detailFragment.setId(String.valueOf(l));
            getFragmentManager().beginTransaction().addToBackStack(null).add(
                    R.id.container, detailFragment, "commentDetail").setTransition(
                    FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // sendResultToTarget always passes RESULT_OK, so every code the detail sends reaches the
        // switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:
                    startRepeatTask();
                    break;
                case 102:
                    Comment changedComment = (Comment) data.getSerializableExtra("change");
                    pendingChanges.add(changedComment);
                    break;
                case 103:
                    Comment sendComment = (Comment) data.getSerializableExtra("send");
                    pendingSent.add(sendComment);
                    break;
            }
        }
    }


    /**
     * For each pending change, every row is scanned. A row with the same id is queued for removal
     * if the change is deleted, and takes the change's liked flag and count when its flag differs.
     * A row whose topComment has that id and whose change is deleted gets its topComment marked
     * deleted, with the new content. Removals and queued sends are then applied and the net delta
     * reported: one deletion and two sends give -1 + 2 = 1.
     */
    private void startRepeatTask() {

        List<Comment> itemsToRemove = new ArrayList<Comment>();
        boolean valueChanged = false;
        if (pendingChanges.size() > 0) {
            for (Comment c : pendingChanges) {
                // Removal is deferred to itemsToRemove because removing from the list being
                // iterated would throw ConcurrentModificationException.
                for (Comment comment : (List<Comment>) adapter.getData()) {
                    if (c.id == comment.id) {
                        if(c.deleted){
                            itemsToRemove.add(comment);
                        }
                        if(c.isLiked!=comment.isLiked ) {
                            comment.isLiked = c.isLiked;
                            comment.likesCount = c.likesCount;
                        }
                    }
                    if(comment.topComment!=null && c.id == comment.topComment.id && c.deleted) {
                        comment.topComment.deleted = true;
                        comment.topComment.content = c.content;
                    }
                }
            }
            pendingChanges.clear();
            // Set whenever changes were queued, even if no row matched, so the list still
            // refreshes.
            valueChanged = true;
        }
        int changeCount = 0;
        if (itemsToRemove.size() > 0) {
            if(adapter.getData().removeAll(itemsToRemove)){
                // The delta is the full queued count whenever removeAll reports any change.
                changeCount-=itemsToRemove.size();
            }
        }
        if (pendingSent.size() > 0) {
            // Sent replies go to the top in the order they were received; the queue is cleared
            // only after addAll reports a change.
            if(adapter.getData().addAll(0,pendingSent)){
                changeCount+=pendingSent.size();
                pendingSent.clear();
                valueChanged =true;
            }
        }

        if(valueChanged){
            // When only likes changed, this is still called, with a delta of 0.
            notifyCommentsCount(changeCount);
            adapter.notifyDataSetChanged();
        }
    }

}
