package com.zallabex.stock.domain;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zallabex.stock.AppContext;
import com.zallabex.stock.PersonalHomepageActivity;
import com.zallabex.stock.R;
import com.zallabex.stock.network.HttpManager;
import com.zallabex.stock.network.model.Comment;
import com.zallabex.stock.utils.TextUtils;
import com.zallabex.stock.widget.ConfirmDialog;
import com.zallabex.stock.widget.LoadingWindow;
import com.zallabex.stock.widget.WriteCommentWindow;
import com.zallabex.stock.widget.text.MarkInputFilter;

import unnamed.DeleteCommentDialogListener;
import unnamed.DeleteCommentErrorListener;
import unnamed.DeleteCommentResponseListener;
import unnamed.FoldingVisibilityRunnable;
import unnamed.MentionClickListener;
import unnamed.PraiseErrorListener;
import unnamed.PraiseResponseListener;
import unnamed.SpanTouchListener;
import unnamed.StockSpanClickListener;

/**
 * Binds one comment row (layout comment_item) and handles its avatar, praise, delete, reply and
 * folding controls. One instance per row view, kept in the view's tag.
 */
public class CommentItemManager {

    /**
     * Told when a praise or a delete of the row's comment has gone through.
     */
    public interface ItemAction {
        void handlePraise(CommentItemManager itemManager);

        void handleDelete(CommentItemManager itemManager, int index, Comment comment);
    }

    @InjectView(R.id.basket_comment_avatar)
    public SimpleDraweeView avatar;

    @InjectView(R.id.name)
    public TextView username;

    @InjectView(R.id.time)
    public TextView createAt;

    @InjectView(R.id.content)
    public TextView content;

    @InjectView(R.id.original_comment_content)
    public TextView originalContent;

    @InjectView(R.id.btn_praise)
    public CheckBox praiseCount;

    @InjectView(R.id.btn_read_all)
    public CheckBox foldingBtn;

    @InjectView(R.id.btn_delete)
    public TextView deleteBtn;

    public Comment c;
    public int position;

    private Activity context;
    private ItemAction listener;
    private WriteCommentWindow.SendCallback callback;
    private LoadingWindow dialog;
    private WriteCommentWindow writeCommentWindow;

    public CommentItemManager(View view, Activity context, ItemAction listener,
                              WriteCommentWindow.SendCallback callback, LoadingWindow loadingWindow) {
        this.context = context;
        this.listener = listener;
        this.callback = callback;
        this.dialog = loadingWindow;
        ButterKnife.inject(this, view);

        // "@name" and "$stock(symbol)" in the text become spans that open the user or the stock.
        MarkInputFilter filter = new MarkInputFilter(context, content.getLineHeight());
        filter.setAtSpanClickListener(new MentionClickListener(this));
        filter.setDollarSpanClickListener(new StockSpanClickListener(this));
        content.setFilters(new InputFilter[]{filter});
        content.setOnTouchListener(new SpanTouchListener(this));
    }

    public static Activity getContext(CommentItemManager manager) {
        return manager.context;
    }

    public static ItemAction getListener(CommentItemManager manager) {
        return manager.listener;
    }

    public static LoadingWindow getDialog(CommentItemManager manager) {
        return manager.dialog;
    }

    /**
     * Shows the loading window, if any, while the delete runs; the listeners close it.
     */
    public static void deleteComment(CommentItemManager manager, String commentId) {
        if (manager.dialog != null) {
            manager.dialog.show();
        }
        HttpManager.getInstance().deleteComment(commentId,
                new DeleteCommentResponseListener(manager),
                new DeleteCommentErrorListener(manager));
    }

    public Activity getContext() {
        return context;
    }

    public void setupView(Comment c, int index, boolean last) {
        this.c = c;
        this.position = index;

        avatar.setImageURI(Uri.parse(c.commenter.avatar));
        username.setText(c.commenter.username);
        createAt.setText(TextUtils.getHumanFriendlyDate(c.createdAt));

        // A liked comment cannot be liked again: the box stays checked and disabled.
        praiseCount.setChecked(c.isLiked);
        praiseCount.setEnabled(!c.isLiked);
        praiseCount.setText(String.valueOf(c.likesCount));

        // Only the commenter may delete the comment.
        deleteBtn.setVisibility(AppContext.INSTANCE.getUser() != null
                && AppContext.INSTANCE.getUser().id.equals(c.commenter.id) ? View.VISIBLE : View.GONE);

        foldingBtn.setChecked(c.isFolding);
        content.setText(c.content);
        content.post(new FoldingVisibilityRunnable(this));

        // A reply quotes the comment it answers.
        if (c.topComment != null) {
            originalContent.setText(c.topComment.commenter.username + "：" + c.topComment.content);
            originalContent.setVisibility(View.VISIBLE);
        } else {
            originalContent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.basket_comment_avatar, R.id.btn_praise, R.id.btn_delete, R.id.btn_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.basket_comment_avatar:
                Intent intent = new Intent(context, PersonalHomepageActivity.class);
                intent.putExtra("key.user", c.commenter);
                intent.putExtra("key.isDetail", false);
                context.startActivity(intent);
                break;
            case R.id.btn_praise:
                // The box toggled itself on the click; it is checked only once the server agrees
                // (ItemAction.handlePraise), and stays disabled while the request runs.
                praiseCount.toggle();
                praiseCount.setEnabled(false);
                HttpManager.getInstance().praiseComment(String.valueOf(c.id),
                        new PraiseResponseListener(this),
                        new PraiseErrorListener(this));
                break;
            case R.id.btn_delete:
                ConfirmDialog.newInstance(null, "确定删除这条评论吗？", new DeleteCommentDialogListener(this))
                        .show(context.getFragmentManager(), "delete_comment");
                break;
            case R.id.btn_comment:
                // Replies go to this comment; the callback learns of the sent reply.
                if (writeCommentWindow == null) {
                    writeCommentWindow = new WriteCommentWindow(context);
                    writeCommentWindow.setSendCallback(callback);
                }
                writeCommentWindow.show(v.getRootView(), String.valueOf(c.id),
                        Comment.CommentType.Comment.toString());
                break;
            default:
                break;
        }
    }

    @OnCheckedChanged(R.id.btn_read_all)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means expanded with no line limit; unchecked caps the text at 5 lines. The state
        // lives on the comment, so a recycled row restores it in setupView.
        c.isFolding = isChecked;
        if (isChecked) {
            buttonView.setText(R.string.comments_unfolding);
            content.setMaxLines(Integer.MAX_VALUE);
        } else {
            buttonView.setText(R.string.comments_folding_all);
            content.setMaxLines(5);
        }
    }
}
