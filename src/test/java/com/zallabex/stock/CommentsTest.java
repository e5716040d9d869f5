/*
 * Tests a basket's comments with Robolectric against the stub backend. The comment screen is
 * reached from the basket detail's 评论 button, and comments are written through the
 * WriteCommentWindow popup. The @ and $ selectors are built from the intents the comment screen
 * started, and their picks are fed back with receiveResult, since Robolectric does not return
 * results by itself. Each outcome is checked on screen and again against the stub through
 * CommunityFixture's call, or through a second actor's notifications. Every test starts and ends
 * logged out.
 */
package com.zallabex.stock;

import static com.zallabex.stock.AppHost.shows;
import static com.zallabex.stock.CommunityFixture.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallabex.stock.widget.ConfirmDialog;
import com.zallabex.stock.widget.WriteCommentWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A basket's 评论 from its detail screen: the list, writing with faces, @ and $, like, delete,
 * and a comment's detail with its replies.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @After
    public void end() {
        Session.logOut();
    }

    @Before
    public void start() {
        StubBackend.get();
        Session.logOut();
    }

    /** The basket's comment screen, opened from the 评论 button of its detail screen. */
    private static BaseCommentActivity comments(String basketTitle) throws Exception {
        // The detail screen is built from a bare intent that carries the basket's id under key.id,
        // looked up from its title.
        String id = basketId(basketTitle);
        BasketDetailActivity detail = Robolectric.buildActivity(BasketDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BasketDetailActivity.class).putExtra("key.id", id)).setup().get();
        until(detail, "[" + basketTitle + "]");
        tap(detail.findViewById(R.id.comments));
        BaseCommentActivity comments = Robolectric.buildActivity(BaseCommentActivity.class, next(detail)).setup().get();
        // Waits for the basket title on the comment screen before handing the screen to the
        // caller.
        until(comments, "[" + basketTitle + "]");
        return comments;
    }

    private static WriteCommentWindow write(Activity screen) {
        tap(screen.findViewById(R.id.add_comment));
        // The add button opens a popup, and the latest popup Robolectric recorded is that window.
        return (WriteCommentWindow) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks from the @ or $ selector, searching for the text, and hands the pick back. */
    private static void pick(Activity screen, int button, WriteCommentWindow window, String search) throws Exception {
        tap(window.getContentView().findViewById(button));
        Intent intent = next(screen);
        Activity selector = Robolectric.buildActivity(CommentListSelectorActivity.class, intent).setup().get();
        ((EditText) selector.findViewById(R.id.tv_search_text)).setText(search);
        ListView list = (ListView) selector.findViewById(R.id.list);
        StubBackend.idleUntil(() -> list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null);
        // Clicking the first result must finish the selector at once. Its result intent is then
        // delivered to the comment screen so the pick lands in the window's input.
        list.performItemClick(null, 0, 0);
        assertTrue(selector.isFinishing());
        Shadows.shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, Shadows.shadowOf(selector).getResultIntent());
    }

    @Test
    public void writesWithAFaceAMentionAndAStockThenDeletes() throws Exception {
        // A second actor, named from the clock's nanoseconds modulo 100000 (for example 读者12345),
        // is mentioned in the comment and then reads the mention notification.
        Actor reader = actor("读者" + System.nanoTime() % 100000);
        loginNewUser();
        BaseCommentActivity comments = comments("白酒龙头");
        until(comments, "[调仓很及时，学习了！]");

        WriteCommentWindow window = write(comments);
        window.mInputArea.setText("好组合");
        window.getContentView().findViewById(R.id.btn_face).performClick();
        // The face panel needs an idle loop before its pager has pages. The first face is clicked
        // with a real item view from the grid's adapter.
        ShadowLooper.idleMainLooper();
        GridView faces = (GridView) ((ViewPager) window.getContentView().findViewById(R.id.face_container)).getChildAt(0);
        faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, 0);
        pick(comments, R.id.btn_at, window, reader.name);
        pick(comments, R.id.btn_dollar, window, "贵州茅台");
        String text = window.mInputArea.getText().toString();
        // The text must keep the typed words first, then a face token starting with "[", the
        // mention followed by a space, and the stock at the end in the form $name(code)$.
        assertTrue(text, text.startsWith("好组合[") && text.contains("@" + reader.name + " ") && text.endsWith(" $贵州茅台(600519.SH)$"));
        tap(window.mBtnSend);
        // The sent toast marks the stub's answer, and one more idle lets the list show the new
        // comment.
        StubBackend.idleUntil(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper();
        assertTrue(shows(comments).contains("[" + text + "]"));
        // The reader's first news notification, read with the reader's own identity, must be a
        // Mention.
        JsonObject mention = reader.call("GET", "/notifications?type=news", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Mention", mention.get("type").getAsString());

        // Only one's own comment has a delete button.
        tapText(comments.getWindow().getDecorView(), "删除");
        // The delete confirm is a ConfirmDialog fragment under the delete_comment tag.
        ConfirmDialog confirm = (ConfirmDialog) comments.getFragmentManager().findFragmentByTag("delete_comment");
        tap(confirm.getView().findViewById(R.id.btn_ok));
        StubBackend.idleUntil(() -> !shows(comments).contains("[" + text + "]"));
        // The stub's comment list for the basket must no longer hold the text, not just the
        // screen.
        assertFalse(call("GET", "/comments?type=Basket&target_id=" + basketId("白酒龙头"), null, null).toString().contains(text));
    }

    @Test
    public void likesAndRepliesInACommentsDetail() throws Exception {
        loginNewUser();
        BaseCommentActivity comments = comments("白酒龙头");
        until(comments, "[调仓很及时，学习了！]");
        ListView list = (ListView) comments.findViewById(R.id.basket_comment_list);
        JsonObject first = call("GET", "/comments?type=Basket&target_id=" + basketId("白酒龙头"), null, null)
                .getAsJsonArray().get(0).getAsJsonObject();
        // The like count is read from the stub first, so the wait can look for that number plus
        // one in the first row; a count of 5 must become [6].
        int likes = first.get("likes_count").getAsInt();
        tap(list.getChildAt(0).findViewById(R.id.btn_praise));
        StubBackend.idleUntil(() -> shows(list.getChildAt(0)).contains("[" + (likes + 1) + "]"));

        // Clicking the first row opens its detail inside the same comment screen, where the
        // existing reply shows once it has loaded.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        ShadowLooper.idleMainLooper();
        until(comments, "[同意，长期看好。]");
        WriteCommentWindow window = write(comments);
        window.mInputArea.setText("说得好");
        tap(window.mBtnSend);
        until(comments, "[说得好]");
        // Replies are comments of type Comment whose target is the first comment's id, and the new
        // reply is expected at index 0.
        JsonArray replies = call("GET", "/comments?type=Comment&target_id=" + first.get("id").getAsString(), null, null).getAsJsonArray();
        assertEquals("说得好", replies.get(0).getAsJsonObject().get("content").getAsString());
    }
}
