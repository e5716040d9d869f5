package com.zallabex.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zallabex.stock.fragment.CommentDetailFragment;
import com.zallabex.stock.fragment.CommentFragment;
import com.zallabex.stock.widget.WriteCommentWindow;

import unnamed.CommentsCountCallback;

/**
 * The comment screen. It lists the comments on one source (extras key.id, key.type, key.title,
 * key.url), or with key.is_detail shows one comment and its replies (key.id is the comment id;
 * key.is_show_write_board opens the write window once it is loaded). The bottom bar writes to
 * whichever of them is showing. The net change of the comment count goes back to the caller as
 * the result extra "commentsCountChange".
 */
public class BaseCommentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The list reports each change of the comment count here.
     */
    public interface FragmentCallback {
        void updateCommentsCount(int c);
    }

    private int commentsCountChange;
    private WriteCommentWindow writeCommentWindow;

    // Accessor used by CommentsCountCallback
    public static void addCommentsCount(BaseCommentActivity activity, int c) {
        activity.commentsCountChange += c;
        activity.setResult(RESULT_OK, new Intent().putExtra("commentsCountChange", activity.commentsCountChange));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(TitleBarStyle.Plain);
        setRightIcon(0);
        setContentView(R.layout.activity_base_comment);
        findViewById(R.id.add_comment).setOnClickListener(this);

        Intent intent = getIntent();
        String id = intent.getStringExtra("key.id");
        String title = intent.getStringExtra("key.title");
        String url = intent.getStringExtra("key.url");
        if (title != null) {
            setTitle(title);
        }

        // A restored activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            Fragment fragment;
            if (intent.getBooleanExtra("key.is_detail", false)) {
                CommentDetailFragment detailFragment = CommentDetailFragment.newInstance(
                        intent.getBooleanExtra("key.is_show_write_board", false), url);
                detailFragment.setId(id);
                fragment = detailFragment;
            } else {
                fragment = CommentFragment.newInstance(id, intent.getStringExtra("key.type"), title, url,
                        new CommentsCountCallback(this));
            }
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    /**
     * Opens the write window for a comment on targetId; callback learns of the sent comment.
     */
    public void showWriteCommentWindow(String targetId, String type, WriteCommentWindow.SendCallback callback) {
        if (writeCommentWindow == null) {
            writeCommentWindow = new WriteCommentWindow(this);
        }
        writeCommentWindow.setSendCallback(callback);
        writeCommentWindow.show(findViewById(android.R.id.content), targetId, type);
    }

    @Override
    public void onClick(View v) {
        // The fragment on top of the container: the list, or the detail opened over it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // A detail's replies go to its comment, which must have loaded first.
        if (fragment instanceof CommentDetailFragment && CommentDetailFragment.getComment((CommentDetailFragment) fragment) == null) {
            return;
        }
        if (fragment instanceof WriteCommentWindow.SendCallback) {
            WriteCommentWindow.SendCallback callback = (WriteCommentWindow.SendCallback) fragment;
            showWriteCommentWindow(callback.getTargetId(), callback.getType(), callback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The write window's @ and $ selectors answer with the text to insert.
        if (resultCode == RESULT_OK && requestCode == 101 && data != null && writeCommentWindow != null) {
            writeCommentWindow.setPickContent(data.getStringExtra("objectName"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (writeCommentWindow != null) {
            writeCommentWindow.onActivityPause();
        }
    }

    @Override
    public void onLeftClick(View target) {
        // Back closes an open detail first.
        onBackPressed();
    }

    /**
     * Its fragments report their own screens.
     */
    @Override
    protected boolean shouldTrackScreenOnResume() {
        return false;
    }
}
