/*
 * Checks the message centre and the system notices against the stub backend. Helper actors from
 * CommunityFixture post comments, praise and mentions aimed at a freshly logged-in user. The
 * screens are then opened from the home screen the way a user would open them, and checked through
 * the bracketed text that AppHost.shows returns. Each test starts from a running stub with no
 * session and ends by closing home and logging out.
 */
package com.zallabex.stock;

import static com.zallabex.stock.AppHost.shows;
import static com.zallabex.stock.CommunityFixture.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zallabex.stock.network.model.Notification;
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
 * 消息中心 from the 发现 tab's message button (comments, likes and mentions, opening and replying
 * to one), and 系统通知 from the 我 tab with clearing them.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Uses TradingTabTest's shared close, then logs out so the next test's loginNewUser starts
     * without a session.
     */
    @After
    public void closeHome() throws InterruptedException {
        TradingTabTest.close();
        Session.logOut();
    }

    @Before
    public void start() {
        // Makes sure the stub backend is up before any screen or call needs it, and drops any
        // session left over.
        StubBackend.get();
        Session.logOut();
    }

    /**
     * Taps the home screen's news button, asserts that the intent it produced targets
     * MessageCenterActivity, and builds that activity from the intent.
     */
    private static MessageCenterActivity messageCenter() throws Exception {
        HomeActivity home = home();
        tap(home.findViewById(R.id.news));
        Intent intent = next(home);
        assertEquals(MessageCenterActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
    }

    @Test
    public void messageCenterListsRepliesLikesAndMentionsAndReplies() throws Exception {
        Actor me = loginNewUser();
        // Opened before anything is addressed to the new user, the centre must show its empty
        // view.
        MessageCenterActivity empty = messageCenter();
        StubBackend.idleUntil(() -> empty.findViewById(R.id.empty).isShown());

        String basket = basketId("新能源先锋");
        // The new user's comment on a basket is the target of the reply (type=Comment), the praise
        // and the link back. The replier's name takes System.nanoTime() % 100000, so its row text
        // is specific to this run.
        String mine = me.call("POST", "/comments", "type=Basket&target_id=" + basket + "&content=电池龙头值得拿").getAsJsonObject().get("id").getAsString();
        Actor replier = actor("回复者" + System.nanoTime() % 100000);
        String reply = replier.call("POST", "/comments", "type=Comment&target_id=" + mine + "&content=同意你的看法").getAsJsonObject().get("id").getAsString();
        actor("点赞者").call("POST", "/comments/" + mine + "/praise", "");
        actor("提及者").call("POST", "/comments", "type=Basket&target_id=" + basket + "&content=@" + me.name + " 你怎么看");

        // A fresh centre is opened so it loads the new notifications. The wait ends when the
        // mention row with its basket name appears.
        MessageCenterActivity center = messageCenter();
        until(center, "[@" + me.name + " 你怎么看] [新能源先锋]");
        assertTrue(shows(center).contains("[点赞者] [刚刚] [赞了你的评论] [电池龙头值得拿]"));

        ListView list = (ListView) center.findViewById(R.id.list);
        int row = 0;
        // Walks the adapter to the first notification of type Comment, which is the reply.
        while (!"Comment".equals(((Notification) list.getAdapter().getItem(row)).type)) {
            row++;
        }
        // Selecting the row and idling the looper lays it out. getChildAt counts only visible
        // children, so the adapter position is offset by the first visible one: position 7 with 5
        // first visible is child 2.
        list.setSelection(row);
        ShadowLooper.idleMainLooper();
        View item = list.getChildAt(row - list.getFirstVisiblePosition());
        assertTrue(shows(item).contains("[" + replier.name + "] [刚刚] [同意你的看法] [电池龙头值得拿]"));
        list.performItemClick(item, row, 0);
        Intent open = next(center);
        // A tapped reply row opens the comment detail for the reply's own id, passed under key.id.
        assertEquals(reply, open.getStringExtra("key.id"));
        BaseCommentActivity detail = commentDetail(open);
        until(detail, "[同意你的看法]");

        // The row's comment button opens a WriteCommentWindow, read back as the application's
        // latest popup.
        tap(item.findViewById(R.id.btn_comment));
        WriteCommentWindow window = (WriteCommentWindow) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        window.mInputArea.setText("谢谢支持");
        tap(window.mBtnSend);
        StubBackend.idleUntil(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The text sent from the row must now be the first comment the stub lists under the reply.
        assertEquals("谢谢支持", call("GET", "/comments?type=Comment&target_id=" + reply, null, null)
                .getAsJsonArray().get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void systemNoticesListTheWelcomeAndClear() throws Exception {
        Actor me = loginNewUser();
        // The mention is posted before the notices are opened, so the assertion below can show
        // that it does not appear there.
        actor("评论者").call("POST", "/comments", "type=Basket&target_id=" + basketId("新能源先锋") + "&content=@" + me.name + " 看这里");
        HomeActivity home = home();
        home.findViewById(R.id.tab_me).performClick();
        until(home, "[" + me.name + "]");
        tap(home.findViewById(R.id.me_notice));
        NotificationActivity notices = Robolectric.buildActivity(NotificationActivity.class, next(home)).setup().get();
        until(notices, "[欢迎加入，关注感兴趣的股票和组合吧。]");
        assertFalse(shows(notices).contains("看这里"));

        // Clear all asks first, through a ConfirmDialog fragment tagged "confirm".
        tapText(notices.getWindow().getDecorView(), "全部清除");
        ConfirmDialog confirm = (ConfirmDialog) notices.getFragmentManager().findFragmentByTag("confirm");
        tap(confirm.getView().findViewById(R.id.btn_ok));
        // Waits until the stub holds no notifications for the user. One notification of type news
        // remains after the clear.
        StubBackend.idleUntil(() -> me.call("GET", "/notifications", null).getAsJsonArray().size() == 0);
        assertEquals(1, me.call("GET", "/notifications?type=news", null).getAsJsonArray().size());
    }
}
