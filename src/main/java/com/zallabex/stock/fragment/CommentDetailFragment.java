/*
 * Shows one comment and pages its replies. The comment id comes from setId or from saved state.
 * onViewCreated adds a header to the list and requests the comment detail, passing this fragment
 * to the listener objects. The adapter and the comment field are assigned only through the static
 * setters, so requestComments, handleDelete, afterSend and getTargetId depend on those having run.
 * Praise, delete and send results go to the target fragment through onActivityResult: base code
 * plus 1 under key change, plus 2 under key send, and the bare code with no data from onDestroy.
 */
package com.zallabex.stock.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zallabex.stock.AppContext;
import com.zallabex.stock.BasketDetailActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.StockDetailsActivity;
import com.zallabex.stock.TopLineActivity;
import com.zallabex.stock.adapter.PagerLoadingAdapter;
import com.zallabex.stock.domain.CommentItemManager;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Comment;
import com.zallabex.stock.network.model.Stock;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.WriteCommentWindow;

import unnamed.CommentDetailErrorListener;
import unnamed.CommentDetailCommentsErrorListener;
import unnamed.CommentDetailLoadListener;
import unnamed.CommentDetailResponseListener;

/**
 * Serves as item action and send callback for its own reply rows, so praise, delete and sent
 * replies on this screen all end up in this fragment.
 */
public class CommentDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener,
                                                          CommentItemManager.ItemAction,
                                                          WriteCommentWindow.SendCallback {


    /**
     * Comment row binder that adds a second delete button and a source label to
     * CommentItemManager; in detail mode these take the place of the inherited delete button.
     */
    public class ItemManager extends CommentItemManager {
        @InjectView(R.id.btn_delete2)
        TextView btnDelete2;

        @InjectView(R.id.label_type)
        TextView label;

        /**
         * Fixed at construction; when false, setupView only hides the original content and leaves
         * btnDelete2 and label as the layout defines them.
         */
        public final boolean detailMode;

        public ItemManager(View v,
                           ItemAction itemAction,
                           WriteCommentWindow.SendCallback callback,
                           boolean detailMode,
                           LoadingWindow loadingWindow) {
            // The parent receives the fragment's activity, which is null unless the fragment is
            // attached, so rows must be built while it is attached.
            super(v, CommentDetailFragment.this.getActivity(), itemAction, callback, loadingWindow);
            this.detailMode = detailMode;
        }


        @Override
        @OnClick( { R.id.label_type, R.id.btn_delete2 })
        public void onClick(View view) {
            // The second delete button calls the inherited handler with deleteBtn instead of the
            // clicked view, so the parent's delete path runs as if its own button had been
            // pressed; any other id goes to the parent unchanged.
            switch (view.getId()) {
                case R.id.label_type:
                    openSource(c.sourceInfo);
                    break;
                case R.id.btn_delete2:
                    super.onClick(deleteBtn);
                    break;
                default:
                    super.onClick(view);
                    break;
            }
        }

        /**
         * Opens the screen that owns the comment: stock detail, always with the SH_SZ market type;
         * basket detail by id; or TopLineActivity for article, topic and spider-news sources. Any
         * other type falls through the switch and does nothing.
         */
        private void openSource(final Comment.SourceInfo sourceInfo) {
            switch (sourceInfo.type) {
                case BaseStock:
                    StockDetailsActivity.startStockDetailActivity(getContext(),
                                                                  false,
                                                                  Stock.MarketType.SH_SZ,
                                                                  sourceInfo.id,
                                                                  sourceInfo.title,
                                                                  null);
                    break;
                case Basket:
                    Intent i = new Intent(getContext(), BasketDetailActivity.class);
                    i.putExtra("key.id", sourceInfo.id);
                    getContext().startActivity(i);
                    break;
                case Article:
                case Topic:
                case SpiderNews:
                    // Started through the fragment, not the context; commentUrl is this fragment's
                    // url argument, so every news-type source opens with the same url alongside
                    // its id, feed type and title.
                    CommentDetailFragment.this.startActivity(new Intent(getContext(), TopLineActivity.class).putExtra(
                            "key.id",
                            c.sourceInfo.id)
                                          .putExtra("key.type",
                                                    c.sourceInfo.type.convertToFeedType())
                                          .putExtra("key.url", commentUrl)
                                          .putExtra("key.title", c.sourceInfo.title));
                    break;
            }
        }

        /**
         * Lets the parent bind the row first, then always hides the original content. In detail
         * mode the inherited delete button is hidden. btnDelete2 shows only when a user is logged
         * in and their id equals the commenter's id. The content is set to the comment's text, and
         * the label shows the source title with its icon.
         */
        @Override
        public void setupView(Comment c, int index,boolean last) {
            super.setupView(c, index,last);
            originalContent.setVisibility(View.GONE);
            if (detailMode) {
                deleteBtn.setVisibility(View.GONE);
                btnDelete2.setVisibility(
                        AppContext.INSTANCE.getUser() != null && AppContext.INSTANCE.getUser().id.equals(
                                c.commenter.id) ? View.VISIBLE : View.GONE);
                content.setText(c.content);

                label.setCompoundDrawablesWithIntrinsicBounds(getSourceIconRes(
                                                                      c.sourceInfo.type), 0, 0,
                                                              0);
                label.setText(c.sourceInfo.title);
                label.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Maps the source type to the label's left drawable; a type outside the listed cases
         * returns 0, which setCompoundDrawablesWithIntrinsicBounds treats as no drawable.
         */
        private int getSourceIconRes(Comment.CommentType type) {
            int res = 0;
            switch (type) {
                case Basket:
                    res = R.drawable.icon_basket;
                    break;
                case BaseStock:
                    res = R.drawable.icon_stock;
                    break;
                case Article:
                case Topic:
                case SpiderNews:
                    res = R.drawable.icon_news;
                    break;
            }
            return res;
        }
    }


    /**
     * Pages the replies of the loaded comment, with one row type for replies and one for the empty
     * placeholder.
     */
    public class CommentDetailAdapter extends PagerLoadingAdapter {
        public final CommentDetailFragment fragment = CommentDetailFragment.this;
        /**
         * View type ids returned by getItemViewTypeExt; which one applies depends only on whether
         * the data list is empty, never on the position.
         */
        int itemViewType = 1, emptyViewType = 2;

        @Override
        protected boolean onLoading(int page, int perPage,
                                    Object latestCursor,
                                    int totalCount,
                                    boolean firstLoading) {

            return requestComments(page,perPage,(Comment)latestCursor,totalCount,firstLoading);
        }

        public CommentDetailAdapter(LayoutInflater inflater, boolean singlePage) {
            super(inflater, singlePage);
        }

        @Override
        public int getCount() {
            // With no data this reports one row, which getItemViewTypeExt renders as the empty
            // view; with 3 items it returns super's count unchanged.
            return super.getCount() == 0 ? 1 : super.getCount();
        }

        @Override
        public boolean isEnabled(int position) {
            // No row is clickable in the list, so row interaction goes only through the views
            // ItemManager binds.
            return false;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            Comment c = (Comment) getItem(position);
            View v = convertView;
            // A recycled view is reused as it is, so its tag is assumed to match the row type;
            // this holds because the adapter declares two view types.
            if (v == null) {
                if (getItemViewType(position) == itemViewType) {
                    v = getActivity().getLayoutInflater().inflate(R.layout.comment_item, parent, false);
                    // Rows are built with detailMode false, and the fragment serves as both item
                    // action and send callback, so praise and delete on a reply reach this
                    // fragment's handlePraise and handleDelete.
                    ItemManager manager = new ItemManager(v, CommentDetailFragment.this,
                                                          CommentDetailFragment.this, false,getLoadingWindow(CommentDetailFragment.this));
                    v.setTag(manager);
                } else {
                    v = getActivity().getLayoutInflater().inflate(R.layout.comment_empty_view, parent, false);
                }
            }
            if (getItemViewType(position) == itemViewType) {
                ItemManager itemManager = (ItemManager) v.getTag();
                // last is true only for the final row, for example position 4 when getCount is 5.
                itemManager.setupView(c, position,position ==getCount()-1);
            }
            return v;
        }

        /**
         * 获取评论列表
         */
        protected boolean requestComments(int page, int perPage,
                                          Comment latestCursor, int totalCount,
                                          boolean firstLoading
                                        ) {
            // Requests replies of the loaded comment by its id with type Comment. The cursor is
            // the id of the last loaded reply, or null for the first page. getComment is
            // dereferenced, so the comment must be set before the adapter loads.
            HttpManager.getInstance().getComments(
                    String.valueOf(getComment(CommentDetailFragment.this).id),
                    Comment.CommentType.Comment.toString(),
                    latestCursor == null ? null : String.valueOf(latestCursor.id),
                    perPage,
                    new CommentDetailLoadListener(this),
                    new CommentDetailCommentsErrorListener(this)
                                                 );
            // Always reports that a request was started.
            return true;
        }

        @Override
        public int getItemViewTypeExt(int position) {
            // Any position gets the empty view type while the data list is empty, and the item
            // type once it holds anything.
            int pos = getData().size() == 0 ? emptyViewType : itemViewType;
            return pos;
        }

        @Override
        public int getViewTypeCountExt() {
            return 2;
        }

    }

    private ListView listView;
    private boolean showWriteBoard;

    /**
     * The comment id is not among these arguments; the caller supplies it through setId, and
     * onViewCreated loads whatever commentId holds.
     */
    public static CommentDetailFragment newInstance(boolean showWriteBoard,String url) {

        CommentDetailFragment fragment = new CommentDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean("isShowWriteBoard",showWriteBoard);
        args.putString("url",url);
        fragment.setArguments(args);
        return fragment;
    }

    private String commentId;
    private LoadingWindow loadingWindow;
    private String commentUrl;
    private CommentDetailAdapter adapter;
    private View headerView;

    private Comment comment;

    // Accessors used by the response listeners
    public static CommentDetailAdapter setAdapter(CommentDetailFragment fragment, CommentDetailAdapter adapter) {
        // The adapter field is assigned only here; handleDelete and afterSend dereference it.
        fragment.adapter = adapter;
        return adapter;
    }

    public static Comment getComment(CommentDetailFragment fragment) {
        return fragment.comment;
    }

    public static Comment setComment(CommentDetailFragment fragment, Comment comment) {
        // The comment field is assigned only here; getTargetId and requestComments read its id.
        fragment.comment = comment;
        return comment;
    }

    public static View getHeaderView(CommentDetailFragment fragment) {
        return fragment.headerView;
    }

    public static LoadingWindow getLoadingWindow(CommentDetailFragment fragment) {
        return fragment.loadingWindow;
    }

    public static ListView getListView(CommentDetailFragment fragment) {
        return fragment.listView;
    }

    public static boolean isShowWriteBoard(CommentDetailFragment fragment) {
        return fragment.showWriteBoard;
    }

    @Override
    protected String getScreenName() {
        return "评论详情";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.comment_content));
        Bundle bundle = getArguments();
        if(bundle!=null){
            showWriteBoard = bundle.getBoolean("isShowWriteBoard", false);
            commentUrl = bundle.getString("url");
        }

        // An id already set through setId takes priority; the saved state is read only when none
        // was set.
        if (commentId == null && savedInstanceState != null) {
            commentId = savedInstanceState.getString("commentId");
        }

        // Created once per instance, so a repeated onCreate on the same fragment keeps the
        // existing window.
        if (loadingWindow == null) {
            loadingWindow = new LoadingWindow(getActivity());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id is persisted; the comment and its replies are fetched again from it in
        // onViewCreated.
        outState.putString("commentId", commentId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (ListView) view.findViewById(R.id.basket_comment_list);
        listView.setVisibility(View.INVISIBLE);
        headerView = getActivity().getLayoutInflater().inflate(R.layout.comment_detail_header,listView,false);
        // The header is added before this class sets any adapter, as older ListView versions
        // require; the null data and false flag make it unselectable.
        listView.addHeaderView(headerView,null,false);

        listView.setOnItemClickListener(this);
        loadCommentDetail(commentId);
    }



    private void loadCommentDetail(String commentId) {
        // The loading window is shown in state 1 with the loading text before the request;
        // onDestroy dismisses it if it is still showing.
        loadingWindow.setState(1, getString(R.string.loading));
        loadingWindow.show();
        HttpManager.getInstance().getCommentDetail(
                commentId,
                new CommentDetailResponseListener(this, commentId),
                new CommentDetailErrorListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void handlePraise(CommentItemManager itemManager) {
        // Toggles the praise view and increments likesCount before displaying it (4 becomes 5). It
        // marks the comment liked, then reports it to the target under key change with the base
        // code plus 1.
        itemManager.praiseCount.toggle();
        itemManager.praiseCount.setText(String.valueOf(++itemManager.c.likesCount));
        itemManager.c.isLiked = true;
        sendResultToTarget(getTargetRequestCode() + 1, "change", itemManager.c);
    }

    @Override
    public void handleDelete(CommentItemManager itemManager, int index, Comment comment) {
        // The deleted comment is reported first. If the row holds a top comment, the screen is
        // left through onBackPressed; otherwise the reply at index is dropped from the adapter's
        // data.
        sendResultToTarget(getTargetRequestCode() + 1, "change", comment);
        if (itemManager.c.isTop) {
            getActivity().onBackPressed();
        } else {
            adapter.getData().remove(index);
            adapter.notifyDataSetChanged();
        }
    }

    private void sendResultToTarget(int requestCode, String key, Comment comment) {
        // Calls the target fragment's onActivityResult directly, always with RESULT_OK, and does
        // nothing when no target is set.
        if (getTargetFragment() != null) {
            Intent intent = null;
            // The intent is built only when both key and comment are non-null; otherwise data
            // arrives as null.
            if (comment != null && key != null) {
                intent = new Intent();
                intent.putExtra(key, comment);
            }
            getTargetFragment().onActivityResult(requestCode, Activity.RESULT_OK,intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the bare request code with no data; with CommentFragment's code 101 this is the
        // signal that makes it merge the changes it queued.
        sendResultToTarget(getTargetRequestCode(), null, null);
        if (loadingWindow != null && loadingWindow.isShowing()) {
            loadingWindow.dismiss();
        }
    }

    @Override
    public void afterSend(String sourceType, String sourceId, Comment comment) {
        // The new reply goes to the top of the list. It is reported under key send with the base
        // code plus 2; with base 101 that is 103, which CommentFragment queues in pendingSent.
        adapter.getData().add(0,comment);
        adapter.notifyDataSetChanged();
        sendResultToTarget(getTargetRequestCode() + 2, "send", comment);
    }

    @Override
    public String getTargetId() {
        // Reads comment.id directly, so a null comment throws.
        return String.valueOf(comment.id);
    }

    @Override
    public String getType() {
        // Replies written on this screen target the comment itself, not its original source.
        return Comment.CommentType.Comment.toString();
    }

    public void setId(String id) {
        // Only effective if called before onViewCreated, which loads this id; onSaveInstanceState
        // preserves it across recreation.
        commentId = id;
    }


}
