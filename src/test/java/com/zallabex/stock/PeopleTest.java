/*
 * Covers user homepages and the friends lists from the 我 tab. A homepage is built straight from an
 * intent holding a User with only its id set. timeline scrolls its list until a row of the wanted
 * feed type is in view, so later taps can use that row's position. Other users are made through
 * CommunityFixture or Session and given follows through the stub. Activities started through
 * MarketUser.start are ended by logout() after each test.
 */
package com.zallabex.stock;

import static com.zallabex.stock.AppHost.shows;
import static com.zallabex.stock.CommunityFixture.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zallabex.stock.network.model.TimeLine;
import com.zallabex.stock.network.model.User;
import com.zallabex.stock.widget.WriteCommentWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Homepages (follow, their lists, the timeline's comment rows and replies) and the friends lists
 * of the 我 tab with follow and unfollow and the phone book's names.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    /**
     * TradingTabTest's shared close, then MarketUser.logout, which ends the activities
     * MarketUser.start opened and logs out.
     */
    @After
    public void closeHome() throws InterruptedException {
        TradingTabTest.close();
        MarketUser.logout();
    }

    @Before
    public void start() {
        StubBackend.get();
        Session.logOut();
    }

    /** The homepage as a feed row's or a comment's avatar opens it. */
    private static PersonalHomepageActivity homepage(String userId) {
        // Only the id is set; the homepage loads everything else itself. key.isDetail is false, as
        // the extra is passed here.
        User user = new User();
        user.id = userId;
        return MarketUser.start(PersonalHomepageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonalHomepageActivity.class).putExtra("key.user", user).putExtra("key.isDetail", false));
    }

    /** Scrolls the homepage down until a row in view holds a timeline entry of the type, and answers its position. */
    private static int timeline(PersonalHomepageActivity home, String type) throws Exception {
        ListView list = home.mList;
        // A one-slot array, because the lambda below cannot assign to a local variable. It stays
        // -1 until a match is found.
        int[] found = {-1};
        StubBackend.idleUntil(() -> {
            for (int i = list.getFirstVisiblePosition(); i <= list.getLastVisiblePosition(); i++) {
                Object item = list.getAdapter().getItem(i);
                // Matches only FeedItem2 rows whose data is a TimeLine with the given feed_type;
                // other row kinds are skipped.
                if (item instanceof PersonalHomepageActivity.FeedItem2 && ((PersonalHomepageActivity.FeedItem2) item).data instanceof TimeLine
                        && type.equals(((TimeLine) ((PersonalHomepageActivity.FeedItem2) item).data).feed_type)) {
                    found[0] = i;
                    return true;
                }
            }
            // Scrolls by a third of the list's height per poll, so each step overlaps two thirds
            // of the last view and no row is passed over between checks.
            list.scrollListBy(list.getHeight() / 3);
            return false;
        });
        return found[0];
    }

    @Test
    public void homepageFollowsUnfollowsAndOpensItsBasketsAndComments() throws Exception {
        loginNewUser();
        String wang = userId("价值投资老王");
        PersonalHomepageActivity home = homepage(wang);
        until(home, "[价值投资老王]");
        assertFalse(shows(home).contains("[ZallaBex]"));
        CheckedTextView follow = (CheckedTextView) home.findViewById(R.id.personal_homepag_attention_button);
        assertEquals("关注", follow.getText().toString());
        // Each tap waits for its toast and then checks that the button text has flipped, following
        // and then unfollowing.
        tap(follow);
        StubBackend.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消关注", follow.getText().toString());
        tap(follow);
        StubBackend.idleUntil(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", follow.getText().toString());

        // A new basket in the timeline opens all the user's baskets, more than the 3 shown.
        int created = timeline(home, "basket_create");
        // The click passes a null view; the list uses only the position.
        home.mList.performItemClick(null, created, 0);
        Intent baskets = next(home);
        // The baskets list is opened with type 1001, while the follows header below opens the same
        // screen with 1002.
        assertEquals(1001, baskets.getIntExtra("type", 0));
        HisBasketAndFollowedActivity list = Robolectric.buildActivity(HisBasketAndFollowedActivity.class, baskets).setup().get();
        until(list, "[港股高息实盘赛]");
        assertTrue(shows(list).contains("[白酒龙头]") && shows(list).contains("[银行稳健]") && shows(list).contains("[港股互联网]"));
        assertFalse(shows(list).contains("[ZallaBex]"));

        // A comment of the timeline opens that comment, and a reply answers it.
        int comment = timeline(home, "basket_comment");
        // The entry is read before the click so its content and source_id can be checked
        // afterwards.
        TimeLine said = (TimeLine) ((PersonalHomepageActivity.FeedItem2) home.mList.getAdapter().getItem(comment)).data;
        home.mList.performItemClick(null, comment, 0);
        BaseCommentActivity detail = commentDetail(next(home));
        until(detail, "[" + said.content + "]");
        // The reply button is in the row's view, found as position minus the first visible
        // position.
        tap(home.mList.getChildAt(comment - home.mList.getFirstVisiblePosition()).findViewById(R.id.add_comment));
        WriteCommentWindow window = (WriteCommentWindow) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        window.mInputArea.setText("回复老王");
        tap(window.mBtnSend);
        StubBackend.idleUntil(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The reply is fetched as comments whose target is the timeline entry's source_id.
        JsonObject reply = call("GET", "/comments?type=Comment&target_id=" + said.source_id, null, null)
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("回复老王", reply.get("content").getAsString());
    }

    @Test
    public void followsHeaderOfAHomepageListsAllTheUsersFollows() throws Exception {
        Actor him = actor("股友" + System.nanoTime() % 100000);
        // Nine stocks plus the one basket below make the 10 that the follows header must count.
        for (String stock : new String[]{"600519", "000858", "601318", "000001", "00700", "600000", "300750", "002594", "AAPL"}) {
            him.call("POST", "/follows/stocks/" + stock, "");
        }
        him.call("POST", "/follows/baskets/" + basketId("白酒龙头"), "");
        loginNewUser();
        PersonalHomepageActivity home = homepage(him.id);
        View[] header = new View[1];
        StubBackend.idleUntil(() -> {
            // Looks for the header by its text on each poll and scrolls only while it is missing.
            // scrollListBy(0) leaves a found header in place.
            header[0] = find(home.mList, "他关注的(10)");
            home.mList.scrollListBy(header[0] == null ? home.mList.getHeight() / 3 : 0);
            return header[0] != null;
        });
        home.mList.performItemClick(header[0], home.mList.getPositionForView(header[0]), 0);
        Intent follows = next(home);
        assertEquals(1002, follows.getIntExtra("type", 0));
        HisBasketAndFollowedActivity list = MarketUser.start(HisBasketAndFollowedActivity.class, follows);
        until(list, "[贵州茅台]");
        assertTrue(shows(list).contains("[他关注的]"));
        // The loading row under a full page, tapped as it scrolls into view, opens nothing.
        int footer = list.plvList.getAdapter().getCount() - 1;
        // Scrolls by half a screen until the loading row is among the visible positions.
        while (list.plvList.getLastVisiblePosition() < footer) {
            list.plvList.scrollListBy(list.plvList.getHeight() / 2);
        }
        assertNull(list.plvList.getAdapter().getItem(footer));
        list.plvList.performItemClick(list.plvList.getChildAt(footer - list.plvList.getFirstVisiblePosition()), footer, 0);
        // Tapping the loading row starts no activity. The list then fills to 10.
        assertNull(next(list));
        StubBackend.idleUntil(() -> list.plvList.getCount() == 10);
    }

    @Test
    public void friendsListNamesAFriendFromThePhoneBook() throws Exception {
        String mobile = Session.newMobile();
        User friend = Session.signUp(mobile, "abc123");
        Actor me = loginNewUser();
        me.call("POST", "/follows/users/" + friend.id, "");
        // The friend follows back using its own access token, so the two users follow each other.
        call("POST", "/follows/users/" + me.id, friend.accessToken, "");
        // A one-contact phone book whose number is the friend's mobile with "+86 " in front. The
        // expected name shows that the app matches the number despite the country code.
        RoboCursor book = new RoboCursor();
        book.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
        book.setResults(new Object[][]{{"老同学", "+86 " + mobile}});
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, book);

        HomeActivity homeScreen = home();
        homeScreen.findViewById(R.id.tab_me).performClick();
        // Waits until the 我 tab's view exists before tapping into it.
        StubBackend.idleUntil(() -> homeScreen.findViewById(R.id.me_mutual_attention) != null);
        tap(homeScreen.findViewById(R.id.me_mutual_attention));
        FriendsActivity friends = MarketUser.start(FriendsActivity.class, next(homeScreen));
        until(friends, "[通讯录好友：老同学]");
    }

    @Test
    public void friendsListsFollowBackAndUnfollow() throws Exception {
        Actor me = loginNewUser();
        Actor fan = actor("粉丝" + System.nanoTime() % 100000);
        fan.call("POST", "/follows/users/" + me.id, "");

        HomeActivity homeScreen = home();
        homeScreen.findViewById(R.id.tab_me).performClick();
        until(homeScreen, "[" + me.name + "]");
        tap(homeScreen.findViewById(R.id.me_fans));
        FriendsActivity fans = Robolectric.buildActivity(FriendsActivity.class, next(homeScreen)).setup().get();
        until(fans, "[" + fan.name + "]");
        // Following the fan back turns its button to 已关注.
        tapText(fans.getWindow().getDecorView(), "关注");
        until(fans, "[已关注]");

        // key.flag 0 opens the list this test calls friends, where the fan now appears after
        // following back. Flag 1 opens the followings list.
        FriendsActivity friends = Robolectric.buildActivity(FriendsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FriendsActivity.class).putExtra("key.flag", 0).putExtra("key.user_id", me.id)).setup().get();
        until(friends, "[" + fan.name + "]");

        FriendsActivity followings = Robolectric.buildActivity(FriendsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FriendsActivity.class).putExtra("key.flag", 1).putExtra("key.user_id", me.id)).setup().get();
        until(followings, "[" + fan.name + "]");
        // Unfollowing from the followings list removes the 已关注 mark. The stub must then list no
        // followings for the user.
        tapText(followings.getWindow().getDecorView(), "已关注");
        StubBackend.idleUntil(() -> !shows(followings).contains("[已关注]"));
        assertEquals(0, me.call("GET", "/users/" + me.id + "/followings", null).getAsJsonArray().size());
    }
}
